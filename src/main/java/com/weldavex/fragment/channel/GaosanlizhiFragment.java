/*
 * Shows one channel's article list. A listing page is fetched, ArticleParser turns its HTML into
 * items, and the items either replace the list or are added to the end of it through the adapter.
 * setupList and reload set loading before they request, so the next onPageLoaded saves the
 * response as the offline cache and replaces the list; later responses are appended as the user
 * scrolls. The first refresh that finds more than one page makes one extra request for a random
 * page. Parsed lists pass through the locked pendingResults queue from loadFromDb to showResult,
 * so a subclass can run those two steps on different threads.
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

/**
 * 概括: 新闻列表
 */
public class GaosanlizhiFragment extends BaseFragment implements
		OnRefreshListener, LazyPagerListener {
	protected SwipeRefreshLayout refreshLayout;
	protected SwipeListView listView;
	protected RelativeLayout noNetLayout;
	protected Button refreshButton;
	protected NewsAdapter adapter;
	/**
	 * Holds the same items as the adapter, in the same order, so openDetail can map a clicked
	 * position to its NewsItem; a refresh replaces it and an append extends it.
	 */
	protected List items;
	protected HashMap itemMap;
	protected HashMap extraMap;
	protected int selectedPosition = 0;
	/**
	 * Set while a fresh load is awaited. onPageLoaded clears it, so only the first response after
	 * it was set replaces the list; later ones are appended.
	 */
	boolean loading = false;
	boolean webMode = false;
	int defaultPage = 1;
	String channelKey = "gaosanlizhi";
	/**
	 * Parsed page count plus one. Zero means not yet known, and it is computed only from a refresh
	 * response while it is still zero.
	 */
	int totalPages = 0;

	/**
	 * Cleared the first time showResult jumps to a random page, so that jump happens at most once
	 * per fragment instance; reload does not reset it.
	 */
	private boolean randomPending = true;

	List newData = null;
	// parsed pages waiting to be shown, in the order their display was requested
	private final LinkedList pendingResults = new LinkedList();
	List pendingData = null;
	/**
	 * Item counts before and after the last change to items. For example, appending 10 items to 20
	 * gives previousSize 20 and currentSize 30; a load with no items sets currentSize to 0.
	 */
	private int previousSize = 0;
	private int currentSize = 0;
	private String adLabel = "Adwo native ad";

	public void initLists() {
		try {
			items = new ArrayList();
			itemMap = new HashMap();
			extraMap = new HashMap();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs refreshLayout and listView already bound. It starts the first load of page - 1 with
	 * loading set, so that response replaces the list.
	 */
	public void setupList() {
		refreshLayout.setOnRefreshListener(this);
		// Offsets the refresh spinner by 24dp, converted to pixels for this screen's density.
		refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
						.getDisplayMetrics()));
		refreshLayout.setRefreshing(true);

		SharedPreferences preferences = getActivity().getSharedPreferences(
				"PREFS_LOADDATA", Context.MODE_PRIVATE);
		// A missing key reads as true, so loading at the bottom of the list stays on unless the
		// stored preference is false.
		boolean loadtime = preferences.getBoolean("PREFS_LOADDATA_STATE", true);

		if (!loadtime) {
			listView.setAutoLoadOnBottom(false);
		}
		AdManager.getInstance().attachRefreshLayout(refreshLayout);
		AdManager.getInstance().attachRefreshLayout(refreshLayout);
		AdManager.getInstance().attachListView(listView, getActivity());

		AnimationAdapter animationAdapter = new AnimationAdapter(adapter);
		animationAdapter.setAbsListView(listView);
		listView.setAdapter(animationAdapter);
		loading = true;
		listView.setFooterVisible(false);
		requestPage(getLizhiUrl(channelKey, page - 1), true, webMode);
		listView.setOnBottomListener(new GaosanlizhiLoadMoreClickListener(this));
	}

	/**
	 * Retry path used after the no-network layout was shown: it restores the list, resets both
	 * page counters to 1 and repeats the initial request, which asks for page 0.
	 */
	void reload() {
		noNetLayout.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
						.getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
		loading = true;
		page = 1;
		defaultPage = 1;
		requestPage(getLizhiUrl(channelKey, page - 1), true, webMode);
	}

	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		handler.postDelayed(new GaosanlizhiRefreshRunnable(this), 2000);
	}

	/**
	 * position indexes items, so it must lie within the list that showResult last built.
	 */
	protected void openDetail(int position) {
		openNewsDetail(position, (NewsItem) items.get(position), webMode);
	}

	// Lets the listener classes of this package reach the private requestPage.
	static void callRequestPage(GaosanlizhiFragment fragment, String url,
			boolean useEmpty, boolean isPost, NameValuePair[] parameters) {
		fragment.requestPage(url, useEmpty, isPost, parameters);
	}

	private void requestPage(String url, boolean useEmpty, boolean isPost,
			NameValuePair... parameters) {
		// Offline, the last cached response for this channel is shown instead. With no
		// cache, the no-network layout and its retry button replace the list.
		if (getBaseActivity().isNetworkConnected()) {
			fetchPage(url, useEmpty, isPost, parameters);
		} else {
			listView.stopLoadMore();
			getBaseActivity().showToast(getString(R.string.not_network));
			String content = getBaseActivity()
					.loadSetting("gaosanlizhiFragment");

			if (!StringUtils.isEmpty(content)) {
				// Cached content goes on with refresh false, so it is not saved again; if loading
				// is set it still replaces the list.
				onPageLoaded(content, false);
			} else {
				refreshLayout.setRefreshing(false);
				refreshLayout.setVisibility(View.GONE);
				noNetLayout.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * With useEmpty the OrEmpty variants are called with null parameters, so parameters reach the
	 * request only when useEmpty is false. Any exception resets page to defaultPage and passes an
	 * empty string on with refresh false, so the cache is left as it was.
	 */
	void fetchPage(String url, boolean useEmpty, boolean isPost,
			NameValuePair... parameters) {
		try {
			String html;

			if (useEmpty) {
				html = isPost ? HttpUtils.httpPostOrEmpty(getActivity(), url,
						null) : HttpUtils.httpGetOrEmpty(getActivity(), url,
						null);
			} else {
				html = isPost ? HttpUtils.httpPost(getActivity(), url,
						parameters) : HttpUtils.httpGet(getActivity(), url,
						parameters);
			}

			onPageLoaded(html, true);
		} catch (Exception e) {
			page = defaultPage;
			onPageLoaded("", false);
			e.printStackTrace();
		}
	}

	/**
	 * refresh here only decides whether content overwrites the cache. Whether the list is replaced
	 * or extended depends on loading alone.
	 */
	public void onPageLoaded(String content, boolean refresh) {
		if (loading) {
			loading = false;

			if (refresh) {
				getBaseActivity().saveSetting("gaosanlizhiFragment", content);
			}
			listView.setHasMore(true);
			loadFromDb(content, true);
		} else {
			loadFromDb(content, false);
		}
	}

	public void loadFromDb(String content, boolean refresh) {
		// Example: parsePageCount returning 4 gives totalPages 5.
		if (refresh && totalPages == 0) {
			totalPages = ArticleParser.getInstance(getActivity())
					.parsePageCount(content);
			totalPages += 1;
		}
		List parsed = ArticleParser.getInstance(getActivity()).parsePostList(
				content);

		// Adding and showing under one lock keeps the queue in the order the results were parsed.
		synchronized (pendingResults) {
			pendingResults.add(parsed);
			showResult(refresh);
		}
	}

	public void showResult(boolean refresh) {
		synchronized (pendingResults) {
			// If the queue is empty, newData keeps the list from the previous call.
			if (!pendingResults.isEmpty()) {
				newData = (List) pendingResults.poll();
			}
		}
		if (randomPending && totalPages > 1) {
			randomPending = false;
			// Example: with totalPages 5 and randomPage 2, page becomes 4 and page 2 is requested.
			// loading is set so that response replaces the list, and the current result is
			// dropped.
			int randomPage = RandomUtils.randomInt(1, totalPages - 1);
			page = totalPages - randomPage + 1;
			Logger.debug("randompage page is : ", "" + randomPage);
			loading = true;
			newData.clear();
			requestPage(getLizhiUrl(channelKey, randomPage), true, webMode);

		} else {
			if (refresh) {
				// A refresh with no items keeps the old list on screen and only shows the HTTP
				// error toast.
				if (newData != null && newData.size() > 0) {
					adapter.clear();

					adapter.appendItems(newData);

					listView.setSelection(0);
					items.clear();
					items.addAll(newData);
					previousSize = 0;
					currentSize = items.size();

				} else {
					getBaseActivity().showToast(getString(R.string.httpError));
					currentSize = 0;

				}
			} else if (newData != null && newData.size() > 0) {
				// The adapter and items grow together, so click positions keep matching items.
				adapter.appendItems(newData);

				previousSize = items.size();

				items.addAll(newData);

				currentSize = items.size();
				listView.setHasMore(true);
			} else {
				// Nothing to append: page falls back to defaultPage, and a runnable is posted to
				// run 2 seconds later.
				currentSize = 0;
				page = defaultPage;
				Handler handler = new Handler();

				handler.postDelayed(new GaosanlizhiNoMoreRunnable(this), 2000);
			}

			listView.setFooterVisible(true);
			refreshLayout.setRefreshing(false);

			// After an append that added nothing, stopLoadMore is not called here.
			if (!refresh) {
				if (currentSize != 0) { // 有新数据
					listView.stopLoadMore();
				}
			} else {
				listView.stopLoadMore();
			}
		}
	}

	/**
	 * Records the clicked position, then starts the detail activity with the item serialized under
	 * newModle and the web flag under mweb.
	 */
	private void openNewsDetail(int position, NewsItem data, boolean webNews) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("newModle", data);
		this.selectedPosition = position;

		Intent intent = new Intent(getActivity(), NewsDetailActivity_.class); // 启动
		intent.putExtras(bundle);
		intent.putExtra("mweb", webNews);
		startActivity(intent);
	}

	/**
	 * collect and uncollect both just redraw the adapter; other actions do nothing.
	 */
	protected void onActionBroadcast(Intent intent) {
		String action = intent.getExtras().getString("action");

		if (action.equals("collect")) {
			refreshAdapter();
		} else if (action.equals("uncollect")) {
			refreshAdapter();
		}
	}

	protected void refreshAdapter() {
		adapter.notifyDataChanged();
	}

	/**
	 * The action open or close switches loading at the bottom of the list; any other action leaves
	 * it unchanged.
	 */
	protected void onAutoLoadBroadcast(Intent intent) {
		String action = intent.getExtras().getString("action");

		if (action.equals("open")) {
			listView.setAutoLoadOnBottom(true);
		} else if (action.equals("close")) {
			listView.setAutoLoadOnBottom(false);
		}
	}
}
