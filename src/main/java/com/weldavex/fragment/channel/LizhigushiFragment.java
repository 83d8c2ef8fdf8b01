/*
 * Fills a pull-to-refresh list with articles of the "lizhigushi" category. A request passes from
 * loadWithNetworkCheck through fetchPage, loadPageData and loadFromDb to showResult; setting
 * loading before it makes the reply replace the list, otherwise the reply is appended. Offline,
 * the last saved reply is replayed, or the no-network layout is shown if none was saved. The first
 * replacing reply also yields a page count, and if that count is above 1 one extra request for a
 * random page follows, whose reply is the first one shown. items mirrors the adapter so a clicked
 * position maps to the NewsItem sent to the detail screen.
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

public class LizhigushiFragment extends BaseFragment implements OnRefreshListener,LazyPagerListener {
	protected SwipeRefreshLayout refreshLayout;
	protected SwipeListView listView;
	protected NewsAdapter adapter;
	protected RelativeLayout noNetLayout;
	protected Button refreshButton;
	protected int selectedPosition = 0;
	/**
	 * Holds the same items in the same order as the adapter: openItem reads the clicked position
	 * here, so showResult repeats each adapter change on this list.
	 */
	protected List items;
	protected HashMap itemMap;
	protected HashMap stateMap;

	/**
	 * Set before a request whose reply should replace the list; loadPageData consumes it, so the
	 * one reply after it replaces and later replies append.
	 */
	boolean loading = false;
	boolean webMode = false;

	int firstPage = 1;
	String category = "lizhigushi";
	/**
	 * Parsed page count plus one, taken from the first replacing reply; 0 means unknown, and
	 * nothing here resets it.
	 */
	int pageCount = 0;
	/** 文章是否已经随机过 */
	private boolean randomEnabled = true;

	List cachedList = null;
	List pendingList = null;
	// parsed pages waiting to be shown, in the order their display was requested
	private final LinkedList pendingResults = new LinkedList();
	private int appendStart = 0;
    /**
     * Item total after the latest display, or 0 when a reply was empty; an empty append skips
     * onLoadComplete through it.
     */
    private int itemCount = 0;
    private String adLabel = "Adwo native ad";
    
	public LizhigushiFragment() {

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
		// PREFS_LOADDATA_STATE defaults to true; only a stored false turns off loading more when
		// the list reaches its bottom.
		SharedPreferences prefsLoaddata = getActivity()
				.getSharedPreferences("PREFS_LOADDATA",
						Context.MODE_PRIVATE);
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

		loadWithNetworkCheck(
				getLizhiUrl(category, page - 1),
				true, webMode);

		listView.setOnBottomListener(new LizhigushiFooterClickListener(this));

	}

	/**
	 * Retry path: hides the no-network layout, sets page and firstPage to 1 and requests index 0
	 * as a replacing load. randomEnabled is not reset, so no second random page is requested.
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
		loadWithNetworkCheck(
				getLizhiUrl(category, page - 1),
				true, webMode);

	}

	/**
	 * Requests page firstPage without setting loading, so its reply is appended. Pull-to-refresh
	 * posts LizhigushiRefreshRunnable instead.
	 */
	Runnable pageRunnable = new Runnable() {
			@Override
			public void run() {

				// The request asks for index firstPage - 1.
				page = firstPage;
				loadWithNetworkCheck(
						getLizhiUrl(category, page - 1),
						true, webMode);

			}

		};

	@Override
	public void onRefresh() {
		new Handler().postDelayed(new LizhigushiRefreshRunnable(this), 2 * 1000);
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

		// Online, the request goes to fetchPage. Offline, the list's loading state ends, a toast
		// is shown, and the text saved under "lizhigushiFragment" is replayed through loadPageData
		// with cache false so it is not saved again; with nothing saved, the spinner stops and the
		// no-network layout replaces the list.
		if (getBaseActivity().isNetworkConnected()) {
			fetchPage(targetUrl, cache, webMode, requestParams);
		}
		// --------------------断网处理
		else {
			listView.onLoadComplete();
			getBaseActivity().showToast(
					getString(R.string.not_network));
			String documentListStr = getBaseActivity().loadSetting(
					"lizhigushiFragment");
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
		// A true cache flag, which every call in this class passes, picks the request calls that
		// take no parameters. Any exception resets page to firstPage and feeds an empty string
		// through loadPageData with cache false, so the display path still runs and nothing is
		// saved.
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
	 * Only a reply that came with cache true is saved, and only on a replacing load; that saved
	 * text is what the offline path reads back.
	 */
	public void loadPageData(String documentListStr, boolean cache) {
		if (loading) {
			loading = false;
			if (cache) {
				getBaseActivity().saveSetting("lizhigushiFragment",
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
		if (clear && pageCount == 0) {
			pageCount = ArticleParser.getInstance(getActivity()).parsePageCount(
					documentListStr);
			pageCount++;
		}
		List parsed = ArticleParser.getInstance(getActivity())
				.parsePostList(documentListStr);
		// The list is queued under the lock before showResult is called, and showResult polls the
		// oldest entry, so lists are shown in the order they were queued.
		synchronized (pendingResults) {
			pendingResults.add(parsed);
			showResult(clear);
		}
	}

	// ----------------更新UI————————————————————————————————————
	public void showResult(boolean clear) {
		synchronized (pendingResults) {
			if (!pendingResults.isEmpty()) {
				cachedList = (List) pendingResults.poll();
			}
		}
		// 此刻cachedList里面已经获得了刷新或者滚动后的内容
		if (randomEnabled && pageCount > 1) {
			// Clearing the flag first limits this branch to one run per instance; it also needs a
			// page count above 1, so a parsed count of 0 skips it.
			randomEnabled = false;
			
			// Example: pageCount 5 and randompage 2 request index 2 and set page to 5 - 2 + 1 = 4.
			// The parsed list is cleared and loading set, so the random page's reply replaces the
			// list.
			int randompage = RandomUtils.randomInt(1, pageCount - 1);
			/** 新的页编号 */
			page = pageCount - randompage + 1;

			Logger.debug("randompage page is : ", randompage + "");

			loading = true;
			cachedList.clear();
			loadWithNetworkCheck(getLizhiUrl(category,
					randompage), true,
					webMode);

		} else {

			// Replace mode: a non-empty list replaces the adapter rows and items and scrolls to
			// the top; an empty one keeps the old rows and shows the HTTP error toast.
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
				adapter.addItems(cachedList);
				// Taken before addAll: with 20 items and 10 new ones, appendStart is 20 and
				// itemCount 30.
				appendStart = items.size();
				items.addAll(cachedList);
				itemCount = items.size();
				listView.setHasMore(true);
			} else {
				// An empty append resets page to firstPage and runs LizhigushiNoMoreRunnable 2
				// seconds later on this thread's looper.
				itemCount = 0;
				page = firstPage;
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						new LizhigushiNoMoreRunnable(LizhigushiFragment.this).run();
					}
				}, 2 * 1000);
			}
			listView.setFooterVisible(true);
			// -------更新UI
			// adapter---------------------------------------------------

			refreshLayout.setRefreshing(false);
			// A replace always ends the list's loading state, even when empty; an empty append
			// does not.
			if (!clear) {
				if (itemCount != 0)
					listView.onLoadComplete();
			} else {
				listView.onLoadComplete();

			}

		}
	}

	/**
	 * Passes the item as a Serializable under "newModle" and webMode as "mweb" to
	 * NewsDetailActivity_.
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

	protected void onAutoLoadChanged(Intent intent) {

		String action = intent.getExtras().getString("action");
		if (action.equals("open")) {
			listView.setAutoLoadOnBottom(true);
		} else if (action.equals("close")) {
			listView.setAutoLoadOnBottom(false);
		}

	}

}
