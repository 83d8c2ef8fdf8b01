/*
 * Loads, saves and shows a paged list of news items for one channel, with pull-to-refresh,
 * load-more at the bottom and an offline fallback to the last saved response. A load starts in
 * loadWithNetworkCheck, which calls requestPage. The response text goes to onPageLoaded, which
 * decides between replacing the list and appending to it. loadFromDb then parses the text into a
 * queue, and showData takes one entry from the queue into the adapter and the items list. The
 * loading flag is set before each full reload and cleared in onPageLoaded, and it is what tells a
 * replacement from an append. On the first parsed response that reports more than one page,
 * showData drops it once and requests a randomly chosen page instead.
 */
package com.weldavex.fragment.channel;

import android.content.Intent;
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
import com.weldavex.fragment.BaseFragment;
import com.weldavex.network.HttpUtils;
import com.weldavex.database2.ArticleParser;
import com.weldavex.style.ViewStyleManager;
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

public class ChenggonglizhiFragment extends BaseFragment implements
		OnRefreshListener, LazyPagerListener {
	protected Button refreshButton;
	protected SwipeListView listView;
	protected RelativeLayout noNetLayout;
	protected SwipeRefreshLayout refreshLayout;
	protected NewsAdapter adapter;
	/**
	 * Holds the same rows as the adapter, in the same order, so openItem can index it by list
	 * position; showData updates both together.
	 */
	protected List<NewsItem> items;
	protected HashMap itemMap;
	protected HashMap cacheMap;
	protected int selectedPosition = 0;
	/**
	 * True while a full reload is awaited. initView, reloadFromStart and the random jump set it
	 * before requesting; onPageLoaded clears it and treats that one response as a replacement
	 * rather than an appended page.
	 */
	boolean loading = false;
	boolean openInWeb = false;
	/**
	 * The value page falls back to when a request throws or an appended page comes back empty.
	 */
	int firstPage = 1;
	String channelName = "chenggonglizhi";
	/**
	 * Zero until the first replacing response is parsed, then the parsed count plus one.
	 * reloadFromStart does not reset it, so it is computed only once per instance.
	 */
	int pageCount = 0;
	/**
	 * Ensures the random page jump in showData happens at most once per instance.
	 */
	private boolean randomPending = true;
	/**
	 * The last list taken from pendingResults; if showData finds the queue empty, it works on this
	 * previous value again.
	 */
	List<NewsItem> pageData = null;
	// parsed pages waiting to be shown, in the order their display was requested
	private final LinkedList<List<NewsItem>> pendingResults = new LinkedList<List<NewsItem>>();
	List<NewsItem> pendingData = null;
	/**
	 * Index in items where the most recent page begins: 0 after a replacement, the old size after
	 * an append.
	 */
	private int insertStart = 0;
	/**
	 * Size of items after the last non-empty page, or 0 when the last page was empty; the append
	 * branch uses it to decide whether to stop the list's loading state.
	 */
	private int dataCount = 0;
	private String adLabel = "Adwo native ad";

	public void initCollections() {
		try {
			items = new ArrayList<NewsItem>();
			itemMap = new HashMap();
			cacheMap = new HashMap();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Expects refreshLayout, listView and adapter to be set already, because it uses all three
	 * without null checks.
	 */
	public void initView() {
		refreshLayout.setOnRefreshListener(this);
		// The progress indicator's end offset is 24 dp converted to pixels for the screen's
		// density.
		refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
						.getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
		// Bottom auto-loading stays on unless the stored preference is explicitly false; a missing
		// key counts as true.
		boolean gprsLoadData = getActivity().getSharedPreferences(
				"PREFS_LOADDATA", 0).getBoolean("PREFS_LOADDATA_STATE", true);
		if (!gprsLoadData) {
			listView.setAutoLoadOnBottom(false);
		}
		ViewStyleManager.getInstance().attach(refreshLayout);
		ViewStyleManager.getInstance().attach(refreshLayout);
		ViewStyleManager.getInstance().attach(listView, getActivity());
		// The list shows the animation wrapper, not the news adapter itself, but rows are still
		// added through adapter.
		com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter animAdapter = new NewsAnimationAdapter(adapter);
		animAdapter.setAbsListView(listView);
		listView.setAdapter(animAdapter);
		// Marks the first request as a full load so that onPageLoaded replaces the list; the
		// footer stays hidden until showData shows it.
		loading = true;
		listView.setFooterVisible(false);
		loadWithNetworkCheck(getLizhiUrl(channelName, page - 1), true, openInWeb);
		// 滚动到底部时加载更多
		listView.setOnBottomListener(new ChenggonglizhiNextPageListener(this));
	}

	/**
	 * Leaves the no-network state and reloads from page 1. pageCount and randomPending are not
	 * touched, so no second random jump follows.
	 */
	void reloadFromStart() {
		noNetLayout.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
						.getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
		loading = true;
		page = 1;
		firstPage = 1;
		loadWithNetworkCheck(getLizhiUrl(channelName, page - 1), true, openInWeb);
	}

	@Override
	public void onRefresh() {
		// The handler uses the calling thread's looper, and the refresh task runs on it 2000 ms
		// later.
		Handler handler = new Handler();
		handler.postDelayed(new ChenggonglizhiRefreshTask(this), 2000);
	}

	/**
	 * position must be a valid index into items, which matches the adapter after every showData.
	 */
	protected void openItem(int position) {
		this.startDetail(position, items.get(position), openInWeb);
	}

	void loadWithNetworkCheck(String url, boolean cache,
			boolean openInMWeb, NameValuePair... params) {
		// When isNetworkConnected() is false, nothing is requested. The saved response is shown instead,
		// or the no-network layout if nothing was saved.
		if (getBaseActivity().isNetworkConnected()) {
			requestPage(url, cache, openInMWeb, params);
		} else {
			listView.stopLoading();
			getBaseActivity().showToast(getString(R.string.not_network));
			// 无网络时使用缓存的数据
			String data = getBaseActivity().loadSetting("chenggonglizhiFragment");
			if (!StringUtils.isEmpty(data)) {
				onPageLoaded(data, false);
			} else {
				refreshLayout.setRefreshing(false);
				refreshLayout.setVisibility(View.GONE);
				noNetLayout.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * cache selects the OrEmpty calls, which get null instead of params; openInMWeb selects POST
	 * over GET. A success passes the body on with the save flag set. Any exception resets page to
	 * firstPage and passes an empty string with the save flag cleared, so the saved response is
	 * not overwritten.
	 */
	void requestPage(String url, boolean cache, boolean openInMWeb,
			NameValuePair... params) {
		try {
			String html = "";
			if (cache) {
				if (openInMWeb) {
					html = HttpUtils.httpPostOrEmpty(getActivity(), url, null);
				} else {
					html = HttpUtils.httpGetOrEmpty(getActivity(), url, null);
				}
			} else {
				if (openInMWeb) {
					html = HttpUtils.httpPost(getActivity(), url, params);
				} else {
					html = HttpUtils.httpGet(getActivity(), url, params);
				}
			}
			onPageLoaded(html, true);
		} catch (Exception e) {
			page = firstPage;
			onPageLoaded("", false);
			e.printStackTrace();
		}
	}

	/**
	 * openMWeb is true only for a body fetched by requestPage, so cached or failed input is never
	 * written back under the "chenggonglizhiFragment" key. The first call after loading was set
	 * replaces the list; any other call appends.
	 */
	public void onPageLoaded(String data, boolean openMWeb) {
		if (loading) {
			loading = false;
			if (openMWeb) {
				getBaseActivity().saveSetting("chenggonglizhiFragment", data);
			}

			listView.setHasMore(true);
			loadFromDb(data, true);
		} else {
			loadFromDb(data, false);
		}

	}

	public void loadFromDb(String data, boolean refresh) {
		// Example: if parsePageCount returns 7 for the first replacing response, pageCount becomes
		// 8.
		if (refresh && pageCount == 0) {
			pageCount = ArticleParser.getInstance(getActivity()).parsePageCount(data);
			pageCount = pageCount + 1;
		}
		List<NewsItem> parsed = ArticleParser.getInstance(getActivity()).parsePostList(data);
		// Queuing and the showData call share the queue's lock, so each call puts exactly one list
		// ahead of the showData that takes it.
		synchronized (pendingResults) {
			pendingResults.add(parsed);
			showData(refresh);
		}
	}

	/**
	 * Takes the oldest queued list, then either makes the one-time random jump or shows the list.
	 * A refresh replaces the adapter and items and scrolls to the top; an append adds to the end.
	 * Both show paths end by showing the footer and stopping the refresh indicator.
	 */
	public void showData(boolean refresh) {
		synchronized (pendingResults) {
			if (!pendingResults.isEmpty()) {
				pageData = pendingResults.poll();
			}
		}
		// 首次加载时随机跳到某一页
		if (randomPending && pageCount > 1) {
			randomPending = false;
			// Example: with pageCount 6 and newPage 2, the request asks for page index 2 while
			// page becomes 6 - 2 + 1 = 5, so page counts from the other end of the range.
			int newPage = RandomUtils.randomInRange(1, pageCount - 1);
			this.page = pageCount - newPage + 1;
			Logger.debug("randompage page is : ", newPage + "");
			// The fetched page is dropped, and the next response arrives with loading set, so it
			// replaces the list.
			loading = true;
			pageData.clear();
			loadWithNetworkCheck(getLizhiUrl(channelName, newPage), true, openInWeb);
		} else {
			if (refresh) {
				if (pageData != null && pageData.size() > 0) {
					adapter.clear();
					adapter.addItems(pageData);
					listView.setSelection(0);
					items.clear();
					items.addAll(pageData);
					insertStart = 0;
					dataCount = items.size();
				} else {
					// An empty replacing response only shows an error toast; the rows already
					// shown stay.
					getBaseActivity().showToast(getString(R.string.httpError));
					dataCount = 0;
				}
			} else {
				if (pageData != null && pageData.size() > 0) {
					adapter.addItems(pageData);
					// Example: with 20 rows shown and a page of 10 appended, insertStart becomes
					// 20 and dataCount 30.
					insertStart = items.size();
					items.addAll(pageData);
					dataCount = items.size();
					listView.setHasMore(true);
				} else {
					// An empty appended page ends paging: page returns to firstPage and a footer
					// task runs 2000 ms later.
					dataCount = 0;
					page = firstPage;
					Handler handler = new Handler();
					handler.postDelayed(new SuccessNoMoreFooterUpdateTask(this),
							2000);
				}
			}
			listView.setFooterVisible(true);
			refreshLayout.setRefreshing(false);
			// After an empty append, the list's loading state is not stopped here; only the
			// delayed task posted above follows.
			if (!refresh) {
				if (dataCount != 0) {
					listView.stopLoading();
				}
			} else {
				listView.stopLoading();
			}
		}
	}

	/**
	 * Records the tapped position and opens the detail screen, passing the item serialized under
	 * "newModle" and the mweb flag as an extra.
	 */
	private void startDetail(int position, NewsItem item, boolean mWeb) {
		Bundle data = new Bundle();
		data.putSerializable("newModle", item);
		this.selectedPosition = position;
		Intent intent = new Intent(getActivity(), NewsDetailActivity_.class);
		intent.putExtras(data);
		intent.putExtra("mweb", mWeb);
		startActivity(intent);
	}

	/**
	 * The intent must carry an "action" string, because equals is called on it. "collect" and
	 * "uncollect" both just redraw the adapter; any other value does nothing.
	 */
	protected void handleCollectAction(Intent intent) {
		String action = intent.getExtras().getString("action");
		if (action.equals("collect")) {
			refreshAdapter();
		} else if (action.equals("uncollect")) {
			refreshAdapter();
		}
	}

	protected void refreshAdapter() {
		this.adapter.refresh();
	}

	/**
	 * "open" and "close" turn bottom auto-loading on and off; any other value leaves it unchanged.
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
