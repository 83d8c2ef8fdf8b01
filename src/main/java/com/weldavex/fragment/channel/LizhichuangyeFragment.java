/*
 * Shows a paged article list for the "lizhichuangye" channel, with pull-to-refresh and loading at
 * the list bottom. setupRefresh issues the first request. loadOrFallback sends it to requestPage
 * when online, or replays the saved response when offline, and both paths end in loadPage, which
 * makes loadFromDatabase either rebuild the list (awaitingRefresh set) or append to it.
 * loadFromDatabase parses the text, queues the list in pendingResults and calls applyPageResults;
 * once, that call replaces the first result with a random page, and otherwise it fills adapter and
 * items. page, defaultPage, awaitingRefresh and totalPages are shared between these calls and
 * reset along the way.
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
import com.weldavex.adapter.NewsAdapter;
import com.weldavex.adapter.NewsAnimationAdapter;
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

public class LizhichuangyeFragment extends BaseFragment implements
		OnRefreshListener, LazyPagerListener {
	protected SwipeRefreshLayout refreshLayout;
	protected SwipeListView listView;
	protected NewsAdapter adapter;
	protected List items;
	protected HashMap tempMapA;
	protected HashMap tempMapB;
	protected int selectedIndex = 0;
	protected Button refreshButton;
	protected RelativeLayout noNetLayout;
	/* Internal data objects */
	boolean awaitingRefresh = false;
	boolean webMode = false;
	int defaultPage = 1;
	String channelKey = "lizhichuangye";
	/**
	 * Parsed page count plus one, read from the first initial response only; 0 means not read yet.
	 */
	int totalPages = 0;
	/**
	 * Allows a single jump to a random page; applyPageResults clears it the first time totalPages
	 * is above 1.
	 */
	private boolean randomPageAllowed = true;
	/**
	 * Last list polled from pendingResults; it is left unchanged when the queue is empty.
	 */
	List pageResults = null;
	// parsed pages waiting to be shown, in the order their display was requested
	private final LinkedList pendingResults = new LinkedList();
	List spareList = null;
	private int startIndex = 0;
	/**
	 * Number of items after the last successful apply, or 0 after a load that showed nothing.
	 */
	private int loadedCount = 0;
	private String adName = "Adwo native ad";

	public void initCollections() {
		try {
			items = new ArrayList();
			tempMapA = new HashMap();
			tempMapB = new HashMap();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requires the widgets and adapter to be bound beforehand. awaitingRefresh is set before the
	 * first request so its response rebuilds the list, and the bottom listener is attached after
	 * that request is issued.
	 */
	public void setupRefresh() {
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setProgressViewOffset(
				false,
				0,
				(int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
								.getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
		SharedPreferences setting = getActivity().getSharedPreferences(
				"PREFS_LOADDATA", 0);
		// Auto-load at the bottom stays on unless the stored preference is false.
		if (!setting.getBoolean("PREFS_LOADDATA_STATE", true)) {
			listView.setAutoLoadOnBottom(false);
		}
		AdManager.getInstance().bindRefreshLayout(refreshLayout);
		AdManager.getInstance().bindRefreshLayout(refreshLayout);
		AdManager.getInstance().bindListView(listView, getActivity());

		NewsAnimationAdapter animationAdapter = new NewsAnimationAdapter(adapter);
		animationAdapter.setAbsListView(listView);
		listView.setAdapter(animationAdapter);
		awaitingRefresh = true;
		listView.setFooterVisible(false);
		// Asks for index page - 1; with page at 1, as resetToFirstPage sets it, the first index is
		// 0.
		loadOrFallback(getLizhiUrl(channelKey, page - 1), true, webMode);
		listView.setOnBottomListener(new ChuangyeLoadMoreListener(this));
	}

	void resetToFirstPage() {
		// restore the UI for a fresh load
		noNetLayout.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		refreshLayout.setProgressViewOffset(
				false,
				0,
				(int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
								.getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
		awaitingRefresh = true;
		// restore the paging index to the initial state
		page = 1;
		defaultPage = 1;
		loadOrFallback(getLizhiUrl(channelKey, page - 1), true, webMode);
	}

	@Override
	public void onRefresh() {
		// Schedules ChuangyeRefreshTask 2000 ms later on the handler of the calling thread.
		new Handler().postDelayed(new ChuangyeRefreshTask(this), 2000);
	}



	protected void openItem(int vpos) {
		startDetail(vpos, (NewsItem) items.get(vpos), webMode);
	}

	/**
	 * Offline, the footer spinner is stopped and the response saved under "lizhichuangyeFragment"
	 * is replayed with useCurrent false, so it is not saved again. With nothing saved, the list is
	 * hidden and noNetLayout shown until resetToFirstPage restores them.
	 */
	void loadOrFallback(String url, boolean autoRefresh,
			boolean with_post, NameValuePair... pairs) {
		if (getBaseActivity().isNetworkConnected()) {
			requestPage(url, autoRefresh, with_post, pairs);
		} else {
			listView.finishLoading();
			getBaseActivity().showToast(getString(R.string.not_network));
			String localNews = getBaseActivity()
					.loadSetting("lizhichuangyeFragment");
			if (!StringUtils.isEmpty(localNews)) {
				loadPage(localNews, false);
			} else {
				refreshLayout.setRefreshing(false);
				refreshLayout.setVisibility(View.GONE);
				noNetLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * needParseDatabase true selects the OrEmpty helpers and drops pairs; false selects the plain
	 * helpers, which send pairs. On any exception page returns to defaultPage and an empty,
	 * uncached response goes to loadPage, so the failure follows the normal display path.
	 */
	void requestPage(String url, boolean needParseDatabase,
			boolean with_post, NameValuePair... pairs) {
		try {
			String result = null;
			if (needParseDatabase) {
				result = with_post ? HttpUtils.httpPostOrEmpty(getActivity(),
						url, null) : HttpUtils.httpGetOrEmpty(getActivity(),
						url, null);
			} else {
				result = with_post ? HttpUtils.httpPost(getActivity(), url,
						pairs) : HttpUtils.httpGet(getActivity(), url, pairs);
			}
			loadPage(result, true);
		} catch (Exception e) {
			page = defaultPage;
			loadPage("", false);
			e.printStackTrace();
		}
	}

	/**
	 * When awaitingRefresh is set it is cleared, the response is saved as the offline copy if
	 * useCurrent is true, more pages are allowed and the list is rebuilt; otherwise the page is
	 * appended.
	 */
	public void loadPage(String response, boolean useCurrent) {

		if (awaitingRefresh) {
			awaitingRefresh = false;
			if (useCurrent)
				getBaseActivity().saveSetting("lizhichuangyeFragment", response);
			listView.setHasMore(true);
			loadFromDatabase(response, true);
		} else {
			loadFromDatabase(response, false);
		}
	}

	public void loadFromDatabase(String response, boolean isInit) {
		// The page count is read only once, from the first loaded result
		if (isInit && totalPages == 0) {
			totalPages = ArticleParser.getInstance(getActivity()).parsePageCount(response);
			// The plus one sets the bound for the random page: a parsed count of 4 gives
			// totalPages 5, so the random page is drawn with 4 as its upper bound.
			totalPages += 1;
		}
		List parsed = ArticleParser.getInstance(getActivity())
				.parsePostList(response);
		// Queues the list and calls applyPageResults while the lock is held; the nested
		// synchronized block there reenters the same monitor. A list queued here waits until an
		// applyPageResults that runs later polls it.
		synchronized (pendingResults) {
			pendingResults.add(parsed);
			applyPageResults(isInit);
		}
	}

	public void applyPageResults(boolean isInit) {
		synchronized (pendingResults) {
			if (!pendingResults.isEmpty()) {
				pageResults = (List) pendingResults.poll();
			}
		}

		if (randomPageAllowed && totalPages > 1) {
			// Prepare the page that we want to load
			randomPageAllowed = false;
			// Example: totalPages 5 and randomPage 3 request index 3 and set page to 5 - 3 + 1 =
			// 3.
			int randomPage = RandomUtils.randomInt(1, totalPages - 1);
			page = totalPages - randomPage + 1;
			Logger.debug("randompage page is : ", randomPage + "");
			// load page
			awaitingRefresh = true;
			// Discards the first result; because awaitingRefresh is set, the random page's
			// response rebuilds the list.
			pageResults.clear();
			loadOrFallback(getLizhiUrl(channelKey, randomPage), true, webMode);
		} else {

			// A non-empty initial result replaces adapter and items and scrolls to the top; an
			// empty one shows the HTTP error toast and leaves the list as it was.
			if (isInit) {
				if (pageResults != null && pageResults.size() > 0) {
					adapter.clear();
					adapter.addItems(pageResults);
					listView.setSelection(0);
					items.clear();
					items.addAll(pageResults);
					startIndex = 0;
					loadedCount = items.size();
				} else {
					getBaseActivity().showToast(
							getString(R.string.httpError));
					loadedCount = 0;
				}
			} else if (pageResults != null && pageResults.size() > 0) {
				adapter.addItems(pageResults);
				startIndex = items.size();
				items.addAll(pageResults);
				loadedCount = items.size();
				listView.setHasMore(true);
			} else {
				// When an appended page is empty, page returns to defaultPage and
				// ChuangyeNoMoreFooterUpdateTask runs 2000 ms later.
				loadedCount = 0;
				page = defaultPage;
				new Handler().postDelayed(new ChuangyeNoMoreFooterUpdateTask(this), 2000);
			}
			listView.setFooterVisible(true);
			refreshLayout.setRefreshing(false);
			// Only an empty appended page skips finishLoading.
			if (!isInit) {
				if (loadedCount != 0) {
					listView.finishLoading();
				}
			} else {
				listView.finishLoading();
			}
		}
	}

	/**
	 * Stores vpos as selectedIndex and sends the item as "newModle" and isWeb as "mweb" to the
	 * detail screen.
	 */
	private void startDetail(int vpos, NewsItem item, boolean isWeb) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("newModle", item);
		this.selectedIndex = vpos;
		Intent intent = new Intent(getActivity(), NewsDetailActivity_.class);
		intent.putExtras(bundle);
		intent.putExtra("mweb", isWeb);
		startActivity(intent);
	}

	/**
	 * collect and uncollect both just refresh the adapter; other actions are ignored.
	 */
	protected void handleCollectAction(Intent intent) {
		String action = intent.getExtras().getString("action");
		if (action.equals("collect")) {
			notifyDataChanged();
		} else if (action.equals("uncollect")) {
			notifyDataChanged();
		}
	}

	protected void notifyDataChanged() {
		adapter.refresh();
	}

	/**
	 * "open" enables and "close" disables auto-load at the list bottom; any other action leaves it
	 * unchanged.
	 */
	protected void handleAutoLoadAction(Intent intent) {
		String action = intent.getExtras().getString("action");
		if (action.equals("open")) {
			listView.setAutoLoadOnBottom(true);
		} else if (action.equals("close")) {
			listView.setAutoLoadOnBottom(false);
		}
	}

}
