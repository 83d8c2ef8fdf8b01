/*
 * Shows articles of the "lizhijiaoyu" category in a pull-to-refresh list, loading pages one at a
 * time. Each request runs loadWithNetworkCheck, fetchPage, loadPageData, loadFromDb and showResult
 * in turn; the loading flag, when set beforehand, turns the reply into a fresh list, and without
 * it the reply is appended. With no network the reply last saved under "lizhijiaoyuFragment" is
 * shown again, or the no-network layout appears when there is none. After the first fresh list
 * reports more than one page, a single extra request fetches a random page, and that reply is what
 * the user first sees. Clicks open NewsDetailActivity_ with the NewsItem at the clicked index of
 * items.
 */
package com.weldavex.fragment.channel;

import android.content.Context;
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
import com.weldavex.adapter.NewsAnimationAdapter;
import com.weldavex.adapter.NewsAdapter;
import com.weldavex.bean.NewsItem;
import com.weldavex.ads.AdManager;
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

public class LizhijiaoyuFragment extends BaseFragment implements OnRefreshListener,LazyPagerListener {
	protected SwipeRefreshLayout refreshLayout;
	protected SwipeListView listView;
	protected RelativeLayout noNetLayout;
	protected Button refreshButton;

	protected NewsAdapter adapter;
	/**
	 * Parallel to the adapter's rows, in the same order; openItem indexes it with the clicked
	 * position, so showResult changes both together.
	 */
	protected List items;
	protected HashMap itemMap;
	protected HashMap stateMap;
	protected int selectedPosition = 0;
	
	/**
	 * Tells loadPageData whether the next reply replaces the list (true) or is appended (false);
	 * it is cleared there as soon as it is read.
	 */
	boolean loading = false;
	boolean webMode = false;

	int firstPage = 1;
	String category = "lizhijiaoyu";
	/**
	 * Parsed page count plus one, set once from a replacing reply while still 0; reload does not
	 * clear it.
	 */
	int pageCount = 0;
	/** 文章是否已经随机过	 */
	private boolean randomEnabled = true;

	List cachedList = null;
	List pendingList = null;
	// parsed pages waiting to be shown, in the order their display was requested
	private final LinkedList pendingResults = new LinkedList();
	private int appendStart = 0;
	/**
	 * Zero after an empty reply; showResult then skips onLoadComplete for an empty append.
	 */
	private int itemCount = 0;
	private String adLabel = "Adwo native ad";
    
	public LizhijiaoyuFragment() {
		
	}

	public void initLists() {
		try {
			items = new ArrayList();
			itemMap = new HashMap();
			stateMap = new HashMap();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initView() {

		refreshLayout.setOnRefreshListener(this);

		refreshLayout.setProgressViewOffset(false, 0,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						24, getResources().getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
		SharedPreferences prefsLoaddata = getActivity()
				.getSharedPreferences("PREFS_LOADDATA",
						Context.MODE_PRIVATE);
		// An absent preference counts as true; a stored false disables automatic loading at the
		// list's bottom.
		boolean prefs_loaddata_state = prefsLoaddata.getBoolean(
				"PREFS_LOADDATA_STATE", true);

		if (!prefs_loaddata_state) {
			listView.setAutoLoadOnBottom(false);
		}
		AdManager.getInstance().setupRefreshLayout(refreshLayout);
		AdManager.getInstance().setupRefreshLayout(refreshLayout);
		AdManager.getInstance().setupListView(listView, getActivity());

		com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter equalAdapter = new NewsAnimationAdapter(adapter);
		equalAdapter.setAbsListView(listView);

		listView.setAdapter(equalAdapter);

		loading = true;
		listView.setFooterVisible(false);

		loadWithNetworkCheck(getLizhiUrl(category, page - 1),
				true, webMode);

		listView.setOnBottomListener(new LizhijiaoyuFooterClickListener(this));

	}

	/**
	 * Called from the refresh button's listener: shows the list again, resets page and firstPage
	 * to 1 and requests index 0 with loading set. randomEnabled stays false after its first use,
	 * so this never repeats the random step.
	 */
	void reload() {
		noNetLayout.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		refreshLayout.setProgressViewOffset(false, 0,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						24, getResources().getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
		loading = true;
		page = 1;
		firstPage = 1;
		loadWithNetworkCheck(getLizhiUrl(category, page - 1),
				true, webMode);

	}

	/**
	 * Requests page firstPage without setting loading, so its reply is appended. Pull-to-refresh
	 * posts LizhijiaoyuRefreshRunnable instead.
	 */
	Runnable pageRunnable = new Runnable() {
			@Override
			public void run() {

				// The request asks for index firstPage - 1.
				page = firstPage;
				loadWithNetworkCheck(getLizhiUrl(category, page - 1),
						true, webMode);

			}

		};

	@Override
	public void onRefresh() {
		new Handler().postDelayed(new LizhijiaoyuRefreshRunnable(this), 2 * 1000);
	}

	protected void openItem(int position) {
		startDetail(position, (NewsItem) items.get(position), webMode);
	}

	class ImageItemClick implements SwipeListView.OnBottomListener {

		public void onscrollBottom() {
		}

		@Override
		public void onAdClick() {

		}

	}

	// -----------------------检查网络，网络连接正常-----------------------------
	private void loadWithNetworkCheck(String targetUrl, boolean cache,
			boolean webMode, NameValuePair... requestParams) {

		// Without a network, the list stops loading, a toast appears and the saved text is
		// replayed with cache false, so loadPageData does not store it again; if nothing is saved,
		// the spinner stops and noNetLayout takes the list's place.
		if (getBaseActivity().isNetworkConnected()) {
			fetchPage(targetUrl, cache, webMode, requestParams);
		}
		// --------------------断网处理
		else {
			listView.onLoadComplete();
			getBaseActivity()
					.showToast(getString(R.string.not_network));
			String documentListStr = getBaseActivity().loadSetting(
					"lizhijiaoyuFragment");
			if (!StringUtils.isEmpty(documentListStr)) {
				loadPageData(documentListStr, false);
			} else {
				refreshLayout.setRefreshing(false);
				refreshLayout.setVisibility(View.GONE);
				noNetLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	// ------------------获取http请求内容---------------------
	void fetchPage(String targetUrl, boolean cache, boolean webMode,
			NameValuePair... requestParams) {
		// Every caller here passes cache true, choosing the parameterless request calls. On an
		// exception, page returns to firstPage and an empty string goes through loadPageData with
		// cache false, which still reaches showResult without saving anything.
		try {
			String text = null;
			if (cache) {
				text = webMode ? HttpUtils.httpPostOrEmpty(getActivity(),
						targetUrl, null) : HttpUtils.httpGetOrEmpty(
						getActivity(), targetUrl, null);
			} else {
				text = webMode ? HttpUtils.httpPost(getActivity(), targetUrl,
						requestParams) : HttpUtils.httpGet(getActivity(),
						targetUrl, requestParams);
			}

			loadPageData(text, true);
		} catch (Exception e) {
			page = firstPage;
			loadPageData("", false);
			e.printStackTrace();
		}
	}

	/**
	 * Consumes the loading flag: the first reply after it clears the list and, if it was fetched
	 * rather than replayed, is saved for offline use.
	 */
	public void loadPageData(String documentListStr, boolean cache) {
		if (loading) {
			loading = false;
			if (cache) {
				getBaseActivity()
						.saveSetting(
								"lizhijiaoyuFragment",
								documentListStr);
			}
			listView.setHasMore(true);
			loadFromDb(documentListStr, true);
		} else {
			loadFromDb(documentListStr, false);
		}
	}

	// -----------------向数据库读数据————————————————————————————————————————
	public void loadFromDb(String documentListStr, boolean clear) {
		/** 随机功能需要获得最大页数的时候使用 */
		if (clear && pageCount == 0) {
			// Example: a parsed count of 4 makes pageCount 5; a count of 0 makes 1, which later
			// skips the random step.
			pageCount = ArticleParser.getInstance(getActivity())
					.parsePageCount(documentListStr);
			pageCount++;
		}

		List parsed = ArticleParser.getInstance(getActivity())
				.parsePostList(documentListStr);
		// Queueing and the showResult call share one lock, and showResult takes the oldest entry,
		// so lists appear in the order they were queued.
		synchronized (pendingResults) {
			pendingResults.add(parsed);
			showResult(clear);
		}
	}

	// ----------------更新UI————————————————————————————————————
	public void showResult(boolean clear) {
		synchronized (pendingResults) {
			if (!pendingResults.isEmpty()) {
				// When the queue is empty, cachedList keeps its previous list.
				cachedList = (List) pendingResults.poll();
			}
		}
		// 此刻cachedList里面已经获得了刷新或者滚动后的内容
		if (randomEnabled && pageCount > 1) {
			// Cleared before anything else so the branch runs only once per instance. With
			// pageCount 5 and randompage 3, index 3 is requested and page becomes 5 - 3 + 1 = 3;
			// loading is set and the parsed list dropped so that reply replaces the list.
			randomEnabled = false;

			/** 随机一个结果，因为页数是从1到pageCount */
			int randompage = RandomUtils.randomInt(1, pageCount - 1);
			/** 新的页编号 */
			page = pageCount - randompage + 1;

			Logger.debug("randompage page is : ", randompage + "");

			loading = true;
			cachedList.clear();
			loadWithNetworkCheck(getLizhiUrl(category,
					randompage), true, webMode);

		} else {

			// A non-empty replacing list swaps the adapter rows and items and scrolls to the top;
			// an empty one keeps the current rows and shows the HTTP error toast.
			if (clear) {
				if (cachedList != null && cachedList.size() > 0) {
					adapter.clearItems();
					adapter.addItems(cachedList);
					listView.setSelection(0);
					items.clear();
					items.addAll(cachedList);
					appendStart = 0;
					itemCount = items.size();
				} else {
					getBaseActivity().showToast(
							getString(R.string.httpError));
					itemCount = 0;
				}
			} else if (cachedList != null && cachedList.size() > 0) {
				// --------------------在adapter的list里面追加cachedlist的元素-----------------
				adapter.addItems(cachedList);

				// Read before the append: 15 items plus 5 new give appendStart 15 and itemCount
				// 20.
				appendStart = items.size();
				// -----------向items里面追加cachedlist的子元素---------------
				items.addAll(cachedList);
				itemCount = items.size();
				listView.setHasMore(true);
			} else {
				// Nothing was appended: page falls back to firstPage and LizhijiaoyuNoMoreRunnable
				// is run 2 seconds later.
				itemCount = 0;
				page = firstPage;
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						new LizhijiaoyuNoMoreRunnable(LizhijiaoyuFragment.this).run();
					}
				}, 2 * 1000);
			}
			listView.setFooterVisible(true);
			// -------更新UI
			// adapter---------------------------------------------------

			refreshLayout.setRefreshing(false);
			// Replacing loads always call onLoadComplete; an append calls it only when the reply
			// was not empty.
			if (!clear) {
				if (itemCount != 0)
					listView.onLoadComplete();
			} else {
				listView.onLoadComplete();

			}

		}
	}

	/**
	 * Records the index, then starts NewsDetailActivity_ with the item as the Serializable extra
	 * "newModle" and webMode as the boolean extra "mweb".
	 */
	private void startDetail(int index, NewsItem documentItem, boolean webMode) {

		Bundle bundle = new Bundle();
		bundle.putSerializable("newModle", documentItem);

		// 记录当前点击newItem的position
		selectedPosition = index;
		Intent mIntent = new Intent(getActivity(), NewsDetailActivity_.class);
		mIntent.putExtras(bundle);
		mIntent.putExtra("mweb", webMode);
		startActivity(mIntent);
	}

	protected void onCollectChanged(Intent intent) {
		String action = intent.getExtras().getString("action");
		if (action.equals("collect")) {
			notifyAdapter();
		} else if (action.equals("uncollect")) {
			notifyAdapter();
		}
	}

	protected void notifyAdapter() {
		adapter.refresh();
	}

	/**
	 * Reacts only to "open" and "close", which override the preference read in initView.
	 */
	protected void onAutoLoadChanged(Intent intent) {

		String action = intent.getExtras().getString("action");
		if (action.equals("open")) {
			listView.setAutoLoadOnBottom(true);
		} else if (action.equals("close")) {
			listView.setAutoLoadOnBottom(false);
		}

	}

}
