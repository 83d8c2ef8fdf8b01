/*
 * Shows one article channel as a pull-to-refresh list: it downloads a page, parses it into news
 * items, and adds more pages as the user reaches the bottom. A request flows through fetchPage,
 * onPageFetched, loadFromCache and applyItems. None of these is private, so a subclass can move
 * each step to another thread. The loading flag, page, TotalPages and the pendingResults queue are
 * shared along that path. The loading flag decides whether a result replaces the list or is
 * appended to it. When offline, the last page saved under this channel's settings key is shown
 * instead, or a no-network panel if none was saved.
 */
package com.weldavex.fragment.channel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.weldavex.R;
import com.weldavex.activity.NewsDetailActivity_;
import com.weldavex.adapter.AnimationAdapter;
import com.weldavex.adapter.NewsAdapter;
import com.weldavex.bean.NewsItem;
import com.weldavex.database2.ArticleParser;
import com.weldavex.fragment.BaseFragment;
import com.weldavex.ads.AdManager;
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

public class MingrenmingyanFragment extends BaseFragment implements
		OnRefreshListener, LazyPagerListener {

	protected SwipeListView listView;

	protected SwipeRefreshLayout refreshLayout;

	protected Button webrefresh;

	protected RelativeLayout rl_nonet;

	protected NewsAdapter adapter;

	/**
	 * Holds the rows added to adapter, in the same order, so openItem can look an item up by its
	 * list position.
	 */
	protected List items;

	protected HashMap keyedItems;

	protected HashMap extraItems;

	protected int selectedPosition = 0;

	/**
	 * True while the next result should replace the list rather than be appended; onPageFetched
	 * clears it when that result arrives.
	 */
	boolean loading = false;

	boolean mweb = false;

	/**
	 * Value that page rolls back to when a fetch throws or an appended page comes back empty.
	 */
	int PageNo = 1;

	String mchannelkey = "mingrenmingyan";

	public MingrenmingyanFragment() {

	}

	public void initCollections() {
		try {
			items = new ArrayList();
			keyedItems = new HashMap();
			extraItems = new HashMap();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 初始化数据
	public void setupAndLoad() {

		refreshLayout.setOnRefreshListener(this);

		// Moves the spinner's end position down by 24 dp, converted to pixels for this screen's
		// density.
		refreshLayout.setProgressViewOffset(false, 0,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						24, getResources().getDisplayMetrics()));

		refreshLayout.setRefreshing(true);

		SharedPreferences swi_pre = getActivity().getSharedPreferences(
				"PREFS_LOADDATA", android.content.Context.MODE_PRIVATE);
		// Bottom auto-load stays on unless the stored switch is false; a missing value counts as
		// on.
		boolean isopen = swi_pre.getBoolean("PREFS_LOADDATA_STATE", true);
		if (!isopen) {
			listView.setAutoLoadOnBottom(false);
		}

		AdManager.getInstance().attach(refreshLayout);

		AdManager.getInstance().attach(refreshLayout);

		AdManager.getInstance().attach(listView,getActivity());
		
		com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter adapter1 = new AnimationAdapter(
				adapter);

		adapter1.setAbsListView(listView);

		listView.setAdapter(adapter1);

		// Marks the first result as a full load, so applyItems replaces the list and works out
		// TotalPages from it.
		loading = true;

		// The footer stays hidden until applyItems shows it after the first result.
		listView.setFooterVisible(false);

		loadWithNetworkCheck(getLizhiUrl(mchannelkey, page - 1), true, mweb);

		listView.setOnBottomListener(new MingrenScrollListener(this));

	}

	/**
	 * Restarts from page 1, so the request uses index 0. TotalPages and randomPages are not reset,
	 * so a reload never repeats the random jump.
	 */
	void resetAndReload() {
		this.rl_nonet.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		refreshLayout.setProgressViewOffset(false, 0,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						24, getResources().getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
		loading = true;
		page = 1;
		PageNo = 1;
		loadWithNetworkCheck(getLizhiUrl(mchannelkey, page - 1), true, mweb);
	}

	@Override
	public void onRefresh() {

		// Defers the refresh task by 2000 ms on a Handler bound to the calling thread's looper.
		new Handler().postDelayed(new MingrenRefreshTask(this),
				2000L);
	}

	protected void openItem(int position) {
		NewsItem item = (NewsItem) items.get(position);
		startDetail(position, item, mweb);
	}

	/**
	 * When offline, ends the bottom indicator and replays the last saved page with cached=false,
	 * so it is not saved again. If nothing was saved, the list is hidden and the no-network panel
	 * shown instead.
	 */
	private void loadWithNetworkCheck(String url, boolean useEmpty,
			boolean useFeedPost, NameValuePair... params) {
		if (getBaseActivity().isNetworkConnected())
			fetchPage(url, useEmpty, useFeedPost, params);
		else {
			listView.onBottomComplete();
			getBaseActivity().showToast(getString(R.string.not_network));
			// fall back to the last cached page when offline
			String html = getBaseActivity().loadSetting("mingrenmingyanFragment");
			if (!StringUtils.isEmpty(html)) {
				onPageFetched(html, false);
			} else {
				refreshLayout.setRefreshing(false);
				refreshLayout.setVisibility(View.GONE);
				rl_nonet.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * With useEmpty true the OrEmpty variants run and params is not sent; useFeedPost picks POST
	 * over GET. On any exception, page rolls back to PageNo and an empty string is delivered with
	 * cached=false, so the saved copy is kept.
	 */
	void fetchPage(String url, boolean useEmpty, boolean useFeedPost,
			NameValuePair... params) {
		try {
			String html;
			if (useEmpty) {
				if (useFeedPost)
					html = HttpUtils.httpPostOrEmpty(getActivity(), url, null);
				else
					html = HttpUtils.httpGetOrEmpty(getActivity(), url, null);
			} else {
				if (useFeedPost)
					html = HttpUtils.httpPost(getActivity(), url, params);
				else
					html = HttpUtils.httpGet(getActivity(), url, params);
			}

			onPageFetched(html, true);
		} catch (Exception e) {
			page = PageNo;
			onPageFetched("", false);
			e.printStackTrace();
		}
	}

	/**
	 * Saves html as the offline copy only on a full load with cached true. Clearing loading here
	 * makes later results append: the first load is saved and replaces the list, while a later
	 * bottom load is appended.
	 */
	public void onPageFetched(String html, boolean cached) {
		if (loading) {
			loading = false;
			if (cached) {
				getBaseActivity().saveSetting("mingrenmingyanFragment",
						html);
			}
			listView.setHasMore(true);
			loadFromCache(html, true);

		} else {
			loadFromCache(html, false);
		}
	}

	/**
	 * Page last taken from pendingResults; it is kept when the queue is empty, so applyItems then
	 * reuses it.
	 */
	List pageItems = null;

	// parsed pages waiting to be shown, in the order their display was requested
	private final LinkedList pendingResults = new LinkedList();

	/**
	 * Parsed page count plus one, set once from the first full-load result; 0 means not yet known.
	 */
	int TotalPages = 0;

	List spareItems = null;

	private boolean randomPages = true;

	/**
	 * firstPos and finalPos bound the rows added by the last applyItems; finalPos is 0 when
	 * nothing was added.
	 */
	private int firstPos = 0;

	private int finalPos = 0;

	public void loadFromCache(String html, boolean clear) {
		// Example: parsePageCount returning 9 gives TotalPages 10.
		if (clear && 0 == TotalPages) {
			TotalPages = ArticleParser.getInstance(getActivity())
					.parsePageCount(html);
			TotalPages += 1;
		}

		List parsed = ArticleParser.getInstance(getActivity()).parsePostList(
				html);

		// Queuing and applyItems share one lock, so pages are taken in the order they were queued.
		synchronized (pendingResults) {
			pendingResults.add(parsed);
			applyItems(clear);
		}

	}

	public void applyItems(boolean clear) {
		synchronized (pendingResults) {
			if (!pendingResults.isEmpty()) {
				pageItems = (List) pendingResults.poll();
			}
		}

		// on the first load, jump once to a random page
		if (randomPages && TotalPages > 1) {
			// Example: with TotalPages 10 and randomInt returning 3, page becomes 10 - 3 + 1 = 8
			// and index 3 is requested. Because loading is set again, that result replaces the
			// list; the current page is emptied and never shown.
			randomPages = false;

			int RandomPageNo = RandomUtils.randomInt(1, TotalPages - 1);
			this.page = TotalPages - RandomPageNo + 1;
			Logger.debug("randompage page is : ", RandomPageNo + "");
			loading = true;
			pageItems.clear();
			loadWithNetworkCheck(getLizhiUrl(mchannelkey, RandomPageNo), true,
					mweb);
		} else {

			// A full load replaces adapter rows and items together and scrolls to the top. An
			// empty page keeps the old rows and shows the HTTP error toast.
			if (clear) {

				if (pageItems != null && pageItems.size() > 0) {
					adapter.clearItems();
					adapter.addItems(pageItems);
					listView.setSelection(0);
					items.clear();
					items.addAll(pageItems);
					firstPos = 0;
					finalPos = items.size();
				} else {
					getBaseActivity().showToast(getString(R.string.httpError));
					finalPos = 0;
				}

			} else {

				// Example: 20 rows plus 15 parsed gives firstPos 20 and finalPos 35.
				if (pageItems != null && pageItems.size() > 0) {
					adapter.addItems(pageItems);
					firstPos = items.size();
					items.addAll(pageItems);
					finalPos = items.size();
					listView.setHasMore(true);
				} else {
					// On an empty append, page rolls back to PageNo and the no-more task runs 2000
					// ms later.
					finalPos = 0;
					page = PageNo;
					new Handler().postDelayed(new MingrenNoMoreTask(this),
							2000L);
				}

			}

			listView.setFooterVisible(true);
			refreshLayout.setRefreshing(false);

			if (clear) {
				listView.onBottomComplete();
			} else {
				// After an empty append (finalPos 0), onBottomComplete is not called here.
				if(finalPos!=0)
				listView.onBottomComplete();
			}
		}

	}

	/**
	 * Passes the item under the extra key "newModle" with the mweb flag, and records the tapped
	 * position in selectedPosition.
	 */
	private void startDetail(int location, NewsItem item, boolean isMweb) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("newModle", item);
		this.selectedPosition = location;
		Intent intent = new Intent(getActivity(), NewsDetailActivity_.class);
		intent.putExtras(bundle);
		intent.putExtra("mweb", isMweb);
		startActivity(intent);
	}

	protected void onCollectBroadcast(Intent intent) {
		// Requires extras holding an "action" string. Collect and uncollect both just refresh the
		// adapter; other actions are ignored.
		String action = intent.getExtras().getString("action");
		if (action.equals("collect")) {
			notifyAdapterChanged();
		} else if (action.equals("uncollect")) {
			notifyAdapterChanged();
		}
	}

	protected void notifyAdapterChanged() {
		adapter.refresh();
	}

	protected void onAutoLoadBroadcast(Intent intent) {
		// Only "open" and "close" change bottom auto-load; other actions are ignored.
		String action = intent.getExtras().getString("action");
		if (action.equals("open")) {
			listView.setAutoLoadOnBottom(true);
		} else if (action.equals("close")) {
			listView.setAutoLoadOnBottom(false);
		}
	}

	private String adLabel = "Adwo native ad";
}
