/*
 * Runs a paged, pull-to-refresh article list. setupRefresh starts loading, loadWithNetworkCheck
 * chooses between fetchPage and the saved page, and requestPage uses the loading flag to decide
 * whether the result replaces or extends the list. loadFromCache parses the page into
 * pendingResults, and showPage moves one queued page into items and the adapter. Callers set
 * loading to true before a fresh first page and requestPage clears it, so results arriving while
 * it is false are appended. The first result that reports more than one page is replaced by a
 * randomly chosen page.
 */
package com.weldavex.fragment.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.weldavex.R;
import com.weldavex.activity.NewsDetailActivity_;
import com.weldavex.adapter.AnimationAdapter;
import com.weldavex.adapter.NewsAdapter;
import com.weldavex.ads.AdManager;
import com.weldavex.bean.NewsItem;
import com.weldavex.database2.ArticleParser;
import com.weldavex.fragment.BaseFragment;
import com.weldavex.network.HttpUtils;
import com.weldavex.utils.Logger;
import com.weldavex.utils.RandomUtils;
import com.weldavex.utils.StringUtils;
import com.weldavex.widget.lazypager.LazyPagerListener;
import com.weldavex.widget.swiptview.SwipeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * List fragment for the "lizhiwenzhang" category. Pages are fetched, parsed by ArticleParser and
 * shown in listView. The last network page is kept as a setting and replayed when the isNetworkConnected()
 * check fails.
 */
public class LizhiwenzhangFragment extends BaseFragment implements
		OnRefreshListener, LazyPagerListener {

	protected SwipeRefreshLayout	swipeRefresh;

	protected SwipeListView			listView;

	protected RelativeLayout		noNetLayout;

	protected Button				refreshButton;

	protected NewsAdapter			adapter;
	/**
	 * Mirrors the rows given to adapter so a list position can be mapped back to its NewsItem;
	 * showPage changes both together.
	 */
	protected List					items;

	protected HashMap				pageMap;

	protected HashMap				extraMap;

	/**
	 * Position of the row last opened through openNewsDetail.
	 */
	protected int					selectedIndex	= 0;

	/**
	 * True while a fresh first page is expected; requestPage then replaces the list and clears the
	 * flag, and a result that arrives while it is false is appended.
	 */
	boolean							loading			= false;

	/**
	 * Used as fromNetwork, picking POST over GET in fetchPage, and sent to the detail screen as
	 * "mweb".
	 */
	boolean							webMode			= false;

	/**
	 * The value page returns to after a failed fetch or an empty appended page; reloadFirstPage
	 * sets it to 1.
	 */
	int								startPage		= 1;

	String							category		= "lizhiwenzhang";

	/**
	 * 0 until the page count is read; after that it holds the parsed count plus one, so a parsed 4
	 * is stored as 5.
	 */
	int								totalPages		= 0;

	/**
	 * Turned off the first time showPage sees more than one page, so the random jump happens at
	 * most once.
	 */
	private boolean					firstLoad		= true;

	/**
	 * Page last taken from pendingResults; it is left unchanged when the queue is empty.
	 */
	List							cachedList		= null;
	List							tempList		= null;
	// parsed pages waiting to be shown, in the order their display was requested
	private final LinkedList		pendingResults	= new LinkedList();

	/**
	 * Index in items where the last appended page begins, or 0 after a replace.
	 */
	private int						appendStart		= 0;
	/**
	 * Row count after the last shown page, or 0 if that page was empty; it decides whether
	 * showPage calls onBottomComplete after an append.
	 */
	private int						itemCount		= 0;

	private String					adName			= "Adwo native ad";

	/**
	 * Must run before any page is shown, because showPage and onItemClick use items directly.
	 */
	public void initLists() {
		try {
			items = new ArrayList();
			pageMap = new HashMap();
			extraMap = new HashMap();

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public void setupRefresh() {
		// 24 dp in pixels, used as the end offset of the refresh spinner.
		final int height = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
						.getDisplayMetrics());
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setProgressViewOffset(false, 0, height);
		swipeRefresh.setRefreshing(true);

		// An unset preference counts as true; only a stored false disables auto-loading at the
		// bottom of the list.
		boolean noPic = getActivity().getSharedPreferences("PREFS_LOADDATA",
				Context.MODE_PRIVATE)
				.getBoolean("PREFS_LOADDATA_STATE", true);
		if (!noPic) {
			listView.setAutoLoadOnBottom(false);
		}

		AdManager.getInstance().setupRefreshLayout(swipeRefresh);

		AdManager.getInstance().setupRefreshLayout(swipeRefresh);

		AdManager.getInstance().setupListView(listView, getActivity());

		// listView shows rows through this AnimationAdapter wrapper, while showPage edits adapter
		// itself.
		com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter animationAdapter = new AnimationAdapter(
				adapter);
		animationAdapter.setAbsListView(listView);

		listView.setAdapter(animationAdapter);

		// Set so that the first result replaces the list; the footer stays hidden until showPage
		// shows it.
		loading = true;
		listView.setFooterVisible(false);
		// Requests index page - 1 of category; isMobileHost true sends fetchPage to the ...OrEmpty
		// helpers with null parameters.
		loadWithNetworkCheck(getLizhiUrl(category, page - 1), true, webMode);

		listView.setOnBottomListener(new LizhiwenzhangLoadClickListener(this));
	}

	/**
	 * Used after the no-network screen: it restores the list, resets page and startPage to 1, and
	 * sets loading so the first page replaces the list.
	 */
	void reloadFirstPage() {
		final int height = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
						.getDisplayMetrics());
		noNetLayout.setVisibility(View.GONE);
		swipeRefresh.setVisibility(View.VISIBLE);
		swipeRefresh.setProgressViewOffset(false, 0, height);
		swipeRefresh.setRefreshing(true);
		loading = true;
		page = 1;
		startPage = 1;

		loadWithNetworkCheck(getLizhiUrl(category, page - 1), true, webMode);
	}

	@Override
	public void onRefresh() {
		// Waits 2000 ms before LizhiwenzhangRefreshRunnable reloads the first page, on the looper
		// of the thread that calls onRefresh.
		new Handler().postDelayed(new LizhiwenzhangRefreshRunnable(this),
				2000);
	}

	/**
	 * index is the ListView position from LizhiwenzhangItemClickListener and is used directly as
	 * an index into items.
	 */
	protected void onItemClick(int index) {
		NewsItem newsItem = (NewsItem) items.get(index);
		openNewsDetail(index, newsItem, webMode);
	}

	// Lets the listeners and runnables below reach the private loader.
	static void callLoadWithNetworkCheck(LizhiwenzhangFragment fragment,
			String url, boolean isMobileHost, boolean fromNetwork,
			NameValuePair[] cookieNVPS) {
		fragment.loadWithNetworkCheck(url, isMobileHost, fromNetwork,
				cookieNVPS);
	}

	// /////////////////////////////////////////////
	//
	// Network IO
	//
	// ////////////////////////////////////////////

	private void loadWithNetworkCheck(final String url,
			final boolean isMobileHost, final boolean fromNetwork,
			final NameValuePair... cookieNVPS) {
		// Fetches only when isNetworkConnected() is true; otherwise it uses the saved page.
		if (getBaseActivity().isNetworkConnected()) {

			fetchPage(url, isMobileHost, fromNetwork, cookieNVPS);

		} else { // offline
			// Ends the bottom loading state at once, because no network request will be made.
			listView.onBottomComplete();

			getBaseActivity().showToast(getString(R.string.not_network));

			final String cachePage = getBaseActivity().loadSetting(
					"lizhiwenzhangFragment");

			// A saved page goes in with isFromNetwork false so that requestPage does not save it a
			// second time.
			if (!StringUtils.isEmpty(cachePage)) {

				requestPage(cachePage, false);

			} else {
				// With no saved page, the list is hidden and noNetLayout is shown until
				// reloadFirstPage undoes it.
				swipeRefresh.setRefreshing(false);
				swipeRefresh.setVisibility(View.GONE);
				noNetLayout.setVisibility(View.VISIBLE);

			}
		}
	}

	void fetchPage(String url, boolean isMobileHost, boolean fromNetwork,
			NameValuePair... cookieNVPS) {

		try {
			String html;
			// isMobileHost picks the ...OrEmpty helpers with null parameters, and otherwise
			// cookieNVPS is sent; fromNetwork picks POST over GET in either branch.
			if (isMobileHost) {
				html = fromNetwork ? HttpUtils.httpPostOrEmpty(getActivity(),
						url, null) : HttpUtils.httpGetOrEmpty(getActivity(),
						url, null);
			} else {
				html = fromNetwork ? HttpUtils.httpPost(getActivity(), url,
						cookieNVPS) : HttpUtils.httpGet(getActivity(), url,
						cookieNVPS);
			}

			requestPage(html, true);

		} catch (Exception e) {

			// Any exception resets page to startPage and sends an empty page through requestPage,
			// so the display path still runs and ends the spinner.
			page = startPage;

			requestPage("", false);
			e.printStackTrace();
		}
	}

	public void requestPage(final String article, final boolean isFromNetwork) {
		// With loading false the result is a further page: it is appended and not saved as a
		// setting.
		if (!loading) {
			loadFromCache(article, false);
			return;
		}
		// Cleared before parsing so that any later result is appended.
		loading = false;
		if (isFromNetwork) { // cache page only when article is fetched from
			// network;
			getBaseActivity().saveSetting("lizhiwenzhangFragment", article);
		}
		listView.setHasMore(true);
		loadFromCache(article, true);
	}

	public void loadFromCache(String article, boolean useResult) {

		// The page count is read only on a replacing load and only while totalPages is still 0.
		if (useResult && totalPages == 0) {
			totalPages = ArticleParser.getInstance(getActivity())
					.parsePageCount(article);
			totalPages++;
		}

		List parsed = ArticleParser.getInstance(getActivity()).parsePostList(
				article);

		// In LizhiwenzhangFragment_ this add runs on a BackgroundExecutor thread while the
		// showPage body runs on the main thread, so both sides lock the shared queue.
		synchronized (pendingResults) {
			pendingResults.add(parsed);
			showPage(useResult);
		}

	}

	/**
	 * Polls the oldest queued page, then jumps to a random page on the first load, replaces the
	 * list on a refresh, or appends otherwise.
	 */
	public void showPage(boolean isRefresh) {
		synchronized (pendingResults) {
			if (!pendingResults.isEmpty()) {
				cachedList = (List) pendingResults.poll();
			}
		}

		// The first multi-page result is discarded and a random page is fetched instead. Example:
		// totalPages 5 and randompage 2 give page = 5 - 2 + 1 = 4, with the URL built for index 2.
		if (firstLoad && totalPages > 1) {
			firstLoad = false;

			int randompage = RandomUtils.randomInt(1, totalPages - 1);

			page = totalPages - randompage + 1;

			Logger.debug("randompage page is : ",
					String.valueOf(randompage));

			// loading is set again so the random page's rows replace the list.
			loading = true;
			cachedList.clear();

			loadWithNetworkCheck(getLizhiUrl(category, randompage), true,
					webMode);
		} else {

			if (isRefresh) {

				// A refresh with no rows keeps the current list and only shows the httpError
				// toast.
				if (cachedList != null && cachedList.size() > 0) {
					adapter.clearItems();
					adapter.addItems(cachedList);
					listView.setSelection(0);

					items.clear();
					items.addAll(cachedList);
					appendStart = 0;
					itemCount = items.size();

				} else {

					getBaseActivity().showToast(getString(R.string.httpError));
					itemCount = 0;

				}

			} else {// not refresh, load more
				if (cachedList != null && cachedList.size() > 0) {
					adapter.addItems(cachedList);

					// Example: 15 rows plus a 10-row page give appendStart 15 and itemCount 25.
					appendStart = items.size();

					items.addAll(cachedList);
					itemCount = items.size();
					listView.setHasMore(true);

				} else {
					// An empty further page means the end: page goes back to startPage, and
					// LizhiwenzhangEndRunnable updates the list 2000 ms later.
					itemCount = 0;
					page = startPage;
					new Handler().postDelayed(new LizhiwenzhangEndRunnable(
							this), 2000);
				}
			}

			listView.setFooterVisible(true);
			swipeRefresh.setRefreshing(false);
			// onBottomComplete is skipped after an empty append, leaving the end state to
			// LizhiwenzhangEndRunnable.
			if (!isRefresh) {
				if (itemCount != 0) {
					listView.onBottomComplete();
				}
			} else {
				listView.onBottomComplete();
			}

		}

	}

	// /////////////////////////////////////////////
	//
	// Network IO End
	//
	// ////////////////////////////////////////////

	// ////////////////////////////////////////////
	//
	// Page events
	//
	// ////////////////////////////////////////////

	private void openNewsDetail(int index, NewsItem newsItem, boolean fromnetwork) {
		// Sends the NewsItem under "newModle" and webMode under "mweb" to NewsDetailActivity_, and
		// remembers the row in selectedIndex.
		Bundle b = new Bundle();
		b.putSerializable("newModle", newsItem);
		selectedIndex = index;
		Intent intent = new Intent(this.getActivity(),
				NewsDetailActivity_.class);
		intent.putExtras(b);
		intent.putExtra("mweb", fromnetwork);
		startActivity(intent);
	}

	// ////////////////////////////////////////////
	//
	// Page events END
	//
	// ////////////////////////////////////////////

	// ////////////////////////////////////////////
	//
	// Broadcast Receiver
	//
	// ////////////////////////////////////////////
	protected void onCollectChanged(Intent intent) {
		// Both "collect" and "uncollect" redraw the rows; other actions do nothing.
		String action = intent.getExtras().getString("action");
		if (action.equals("collect")) {
			refreshAdapter();
		} else if (action.equals("uncollect")) {
			refreshAdapter();
		}
	}

	/**
	 * LizhiwenzhangFragment_ overrides this to post the redraw through
	 * LizhiwenzhangReloadRunnable.
	 */
	protected void refreshAdapter() {
		adapter.refresh();
	}

	protected void onAutoLoadChanged(Intent intent) {
		// Only "open" and "close" toggle auto-loading; other values change nothing.
		String action = intent.getExtras().getString("action");
		if (action.equals("open")) {
			listView.setAutoLoadOnBottom(true);
		} else if (action.equals("close")) {
			listView.setAutoLoadOnBottom(false);
		}
	}

	// ////////////////////////////////////////////
	//
	// Broadcast Receiver END
	//
	// ////////////////////////////////////////////

}

/**
 * Forwards the clicked position to the fragment's onItemClick.
 */
class LizhiwenzhangItemClickListener implements AdapterView.OnItemClickListener {

	LizhiwenzhangFragment	fragment;

	public LizhiwenzhangItemClickListener(LizhiwenzhangFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.onItemClick(position);

	}
}

/**
 * Goes through callSuperRefreshAdapter to reach the base refreshAdapter; calling the override
 * would just post again.
 */
class LizhiwenzhangReloadRunnable implements Runnable {

	LizhiwenzhangFragment_ fragment;

	public LizhiwenzhangReloadRunnable(LizhiwenzhangFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		LizhiwenzhangFragment_.callSuperRefreshAdapter(fragment);
	}
}
/**
 * Delayed body of onRefresh: it resets page to 1 and sets loading so the first page replaces the
 * list, but does not reset startPage.
 */
class LizhiwenzhangRefreshRunnable implements Runnable {

	LizhiwenzhangFragment fragment;

	public LizhiwenzhangRefreshRunnable(LizhiwenzhangFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {

		fragment.loading = true;
		fragment.page = 1;

		LizhiwenzhangFragment.callLoadWithNetworkCheck(fragment,
				fragment.getLizhiUrl(fragment.category, fragment.page - 1),
				true, fragment.webMode, new NameValuePair[0]);

	}
}

/**
 * Posted after an empty further page; it clears loading and sets the list's load state to -1.
 */
class LizhiwenzhangEndRunnable implements Runnable {
	LizhiwenzhangFragment fragment;

	public LizhiwenzhangEndRunnable(LizhiwenzhangFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loading = false;
		fragment.listView.setLoadState(-1);

	}
}
