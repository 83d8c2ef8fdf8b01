/*
 * Shows a paged article list. The first load fetches page 1 of one listing, later pages are
 * appended when the list reaches its bottom, and the reload button starts again from page 1. Each
 * request runs loadOrCache, fetchData, onDataReceived, parseContent and showList, and parsed pages
 * are handed over through the locked pendingResults queue. initialLoad marks the reply that
 * replaces the list and is saved for offline use; every later reply is appended. page and
 * savedPage together let a failed or empty request restore the page number. Tapping an item opens
 * its detail screen.
 */
package com.weldavex.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weldavex.R;
import com.weldavex.activity.CollectListActivity_;
import com.weldavex.activity.NewsDetailActivity_;
import com.weldavex.adapter.AnimationAdapter;
import com.weldavex.adapter.NewsAdapter2;
import com.weldavex.ads.AdManager;
import com.weldavex.bean.NewsItem;
import com.weldavex.database2.ArticleParser;
import com.weldavex.network.HttpUtils;
import com.weldavex.utils.StringUtils;
import com.weldavex.widget.swiptview.SwipeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class HomeFragment extends BaseFragment implements OnRefreshListener {

	protected SwipeRefreshLayout swipeContainer;

	protected Button refreshButton;

	protected RelativeLayout noNetLayout;

	protected ImageView collectImage;

	protected SwipeListView listView;

	protected NewsAdapter2 adapter;

	protected HashMap dataMap;
	protected HashMap indexMap;
	protected List<NewsItem> itemList;
	protected int selectedIndex = 0;
	/**
	 * Page number copied back into page when a request fails or a later page comes back empty;
	 * reloadFirstPage resets both to 1.
	 */
	int savedPage = 1;

	List<NewsItem> pageResults = null;
	List<NewsItem> cachedList = null;
	// parsed pages waiting to be shown, in the order their display was requested
	private final LinkedList<List<NewsItem>> pendingResults = new LinkedList<List<NewsItem>>();
	private boolean firstPage = true;
	boolean initialLoad = false;
	/**
	 * Index in itemList of the first item of the last appended page; 0 after a first page.
	 */
	private int newStart = 0;
	/**
	 * Size of itemList after the last page, or 0 when the last page was empty.
	 */
	private int totalCount = 0;
	NewsItem entry = null;

	private String defaultTag = "afp ad";

	public void initData() {
		try {
			itemList = new ArrayList<NewsItem>();
			dataMap = new HashMap();
			indexMap = new HashMap();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Runs once the views are bound. Bottom auto-loading is turned off only when the stored
	 * preference is false; a missing value counts as true. The first request sends a POST for
	 * page, which starts at 1, and the bottom listener is attached only after that request has
	 * started.
	 */
	public void initView() {
		swipeContainer.setOnRefreshListener(this);
		int actionBarHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
						.getDisplayMetrics());
		swipeContainer.setProgressViewOffset(false, 0, actionBarHeight);
		swipeContainer.setRefreshing(true);

		SharedPreferences setInfo = getBaseActivity().getSharedPreferences(
				"PREFS_LOADDATA", Context.MODE_PRIVATE);
		boolean isAutoLoad = setInfo.getBoolean("PREFS_LOADDATA_STATE", true);
		if (!isAutoLoad) {
			listView.setAutoLoadOnBottom(false);
		}

		AdManager.getInstance().addBanner(swipeContainer);
		AdManager.getInstance().addListAd(listView,getActivity());

		com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter slideAnim = new AnimationAdapter(adapter);
		slideAnim.setAbsListView(listView);
		// 设置适配器
		listView.setAdapter(slideAnim);

		initialLoad = true;
		loadOrCache(getSanwenUrl("jingdiansanwen/", page), true);
		listView.setOnBottomListener(new HomeLoadMoreListener(this));
	}

	void openCollect() {
		Intent intent = new Intent(getActivity(), CollectListActivity_.class);
		startActivity(intent);
	}

	/**
	 * Setting initialLoad makes the reply replace the list instead of appending to it.
	 */
	void reloadFirstPage() {
		// 重新加载首页
		noNetLayout.setVisibility(View.GONE);
		swipeContainer.setVisibility(View.VISIBLE);

		int actionBarHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
						.getDisplayMetrics());
		swipeContainer.setProgressViewOffset(false, 0, actionBarHeight);
		swipeContainer.setRefreshing(true);

		page = 1;
		savedPage = 1;
		initialLoad = true;
		loadOrCache(getSanwenUrl("jingdiansanwen/", page), true);
		listView.setSelection(0);
	}

	// 刷新新页面数据
	@Override
	public void onRefresh() {
		// HomeRefreshRunnable runs two seconds later.
		new Handler().postDelayed(new HomeRefreshRunnable(this), 2000);
	}

	/**
	 * When offline, the first reply saved under the HomeFragment key is shown again with needSave
	 * false; without one, the no-network layout replaces the list.
	 */
	final void loadOrCache(String url, boolean showProgress) {
		if (getBaseActivity().isNetworkConnected()) {
			fetchData(url, showProgress);
		} else {
			listView.onBottomComplete();
			getBaseActivity().showToast(getString(R.string.not_network));

			String html = getBaseActivity().loadSetting("HomeFragment");
			if (!StringUtils.isEmpty(html)) {
				onDataReceived(html, false);
			} else {
				swipeContainer.setRefreshing(false);
				swipeContainer.setVisibility(View.GONE);
				noNetLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * true sends a POST, false a GET. On an exception, page goes back to savedPage and an empty,
	 * unsaved reply continues down the chain.
	 */
	void fetchData(String url, boolean showProgress) {
		String result;
		try {
			if (showProgress) {
				result = HttpUtils.httpPostOrEmpty(getActivity(), url, null);
			} else {
				result = HttpUtils.httpGetOrEmpty(getActivity(), url, null);
			}
			onDataReceived(result, true);
		} catch (Exception ex) {
			page = savedPage;
			onDataReceived("", false);
			ex.printStackTrace();
		}
	}

	/**
	 * The first reply after initialLoad was set is saved, if it came from the network, and shown
	 * as a first page; every later reply is appended.
	 */
	public void onDataReceived(String html, boolean needSave) {
		if (initialLoad) {
			initialLoad = false;
			if (needSave) {
				getBaseActivity().saveSetting("HomeFragment", html);
			}
			parseContent(html, true);
		} else {
			parseContent(html, false);
		}
	}

	/**
	 * isFirstPage is the initialLoad value seen by onDataReceived. Queuing the page and calling
	 * showList share one lock, so posted showList calls run in the same order as the queued pages.
	 */
	public void parseContent(String result, boolean isFirstPage) {
		List<NewsItem> parsed = ArticleParser.getInstance(getActivity())
				.parseMiddleList(result);
		synchronized (pendingResults) {
			pendingResults.add(parsed);
			showList(isFirstPage);
		}
	}

	// Show the http list
	public void showList(boolean isFirstPage) {
		// When the queue is empty, pageResults still holds the previous page.
		synchronized (pendingResults) {
			if (!pendingResults.isEmpty()) {
				pageResults = pendingResults.poll();
			}
		}
		if (isFirstPage){
			if (pageResults != null && pageResults.size() > 0) {
				adapter.clearItems();
				adapter.addItems(pageResults);

				itemList.clear();
				itemList.addAll(pageResults);
				newStart = 0;
				totalCount = itemList.size();
			} else {
				getBaseActivity().showToast(getString(R.string.httpError));
				totalCount = 0;
			}
		} else {
			// Appending with 20 items already shown and 10 new ones sets newStart to 20 and
			// totalCount to 30.
			if (pageResults != null && pageResults.size() > 0) {
				adapter.addItems(pageResults);
				newStart = itemList.size();
				itemList.addAll(pageResults);
				totalCount = itemList.size();
			} else {
				// Nothing more came back: page returns to savedPage and HomeNoMoreRunnable runs
				// two seconds later.
				totalCount = 0;
				page = savedPage;
				new Handler().postDelayed(new HomeNoMoreRunnable(this), 2000);
			}
		}
		// Every outcome hides the spinner and ends the bottom-loading state.
		listView.setFooterVisible(true);
		swipeContainer.setRefreshing(false);
		listView.onBottomComplete();
	}

	/**
	 * position is used directly as an index into itemList.
	 */
	protected void onItemClick(int position) {
		Log.d("Click position is ", "Click position is " + position);
		// position of list start from 0
		openDetail(position, itemList.get(position), true);
	}

	/**
	 * selectedIndex is updated even when nothing opens. The detail screen starts only if the
	 * item's source is non-empty, with the item stored under newModle and the flag under mweb.
	 */
	private void openDetail(int position, NewsItem entry, boolean mweb) {
		Bundle bundle = new Bundle(); // 数据传送包
		bundle.putSerializable("newModle", entry);
		selectedIndex = position;
		Intent intent = new Intent(getActivity(), NewsDetailActivity_.class);
		intent.putExtras(bundle);
		intent.putExtra("mweb", mweb);

		if (!StringUtils.isEmpty(entry.getSource())) {
			startActivity(intent);
		}
	}

	/**
	 * Only collect and uncollect refresh the adapter; missing extras or a missing action throw a
	 * NullPointerException.
	 */
	protected void handleBroadcast(Intent intent) {
		String action = intent.getExtras().getString("action");
		if (action.equals("collect")) {
			refreshAdapter();
		} else if (action.equals("uncollect")) {
			refreshAdapter();
		}
	}

	/**
	 * Any action value refreshes the adapter.
	 */
	protected void handleSizeUpdate(Intent intent) {
		String action = intent.getExtras().getString("action");
		if (action.equals("normal")) {
			refreshAdapter();
		} else {
			refreshAdapter();
		}
	}

	protected void refreshAdapter() {
		adapter.refresh();
	}
}
