/*
 * Shows one channel's article list with pull-to-refresh, paging at the bottom of the list, and a
 * page saved for offline use. A request goes through loadPageOrOffline and then requestPage.
 * onPageLoaded saves the response and picks, from the loading flag, whether it replaces the list
 * or is appended. loadFromCache parses the response into pendingResults, and showResult removes it
 * and updates the adapter and items together. The first load that reports more than one page is
 * dropped once in favour of a randomly chosen page.
 */
package com.weldavex.fragment.channel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class MeiwenFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, LazyPagerListener {

	protected SwipeRefreshLayout refreshLayout;
	protected SwipeListView listView;
	protected Button refreshButton;
	protected RelativeLayout noNetLayout;

	protected NewsAdapter adapter;

	/**
	 * Kept in step with the adapter rows, since showResult always changes both together. openItem
	 * reads it by position.
	 */
	protected List<NewsItem> items;
	protected HashMap itemCache;
	protected HashMap<String, Integer> itemIndex;
	protected int selectedPosition = 0;

	/**
	 * Set before each request whose result must replace the list, and cleared by onPageLoaded. A
	 * result that arrives while it is false is appended.
	 */
	boolean loading = false;
	boolean webMode = false;
	/**
	 * page returns to this value after a failed request or an empty appended page.
	 */
	int startPage = 1;
	String category = "meiwen";
	/**
	 * 0 means not yet known. The first replacing load sets it to the parsed count plus one, and it
	 * is never recomputed.
	 */
	int totalPages = 0;
	private boolean firstRandom = true;
	/**
	 * Last list polled from pendingResults. It keeps its old value when the queue is empty.
	 */
	List<NewsItem> pageData = null;
	List<NewsItem> pendingData = null;
	// parsed pages waiting to be shown, in the order their display was requested
	private final LinkedList<List<NewsItem>> pendingResults = new LinkedList<List<NewsItem>>();
	/**
	 * firstIndex is the start of the latest appended block in items. lastCount is the row total
	 * after a load that returned rows, or 0 after an empty one.
	 */
	private int firstIndex = 0;
	private int lastCount = 0;

	private String adLabel = "Adwo native ad";

	/**
	 * Has to run before setupViews starts loading, since showResult adds to items without checking
	 * for null.
	 */
	public void initLists() {
		try {
			items = new ArrayList<NewsItem>();
			itemCache = new HashMap();
			itemIndex = new HashMap<String, Integer>();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setupViews() {
		refreshLayout.setOnRefreshListener(this);
		// The spinner offset is 24 dp converted to pixels for this screen.
		refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
						.getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
		SharedPreferences setting = getActivity().getSharedPreferences(
				"PREFS_LOADDATA", 0);
		// Defaults to true when the setting is absent. Only a stored false turns off loading at
		// the bottom of the list here, and onSettingChanged can change it again later.
		boolean loadData = setting.getBoolean("PREFS_LOADDATA_STATE", true);
		if (!loadData) {
			listView.setAutoLoadOnBottom(false);
		}

		AdManager.getInstance().attachRefreshLayout(refreshLayout);
		AdManager.getInstance().attachRefreshLayout(refreshLayout);
		AdManager.getInstance().attachListView(listView, getActivity());
		AnimationAdapter animationAdapter = new AnimationAdapter(adapter);
		animationAdapter.setAbsListView(listView);
		listView.setAdapter(animationAdapter);

		// The first response must take the replacing branch of onPageLoaded, so loading is set
		// before the request.
		loading = true;
		listView.setFooterVisible(false);
		loadPageOrOffline(getLizhiUrl(category, page - 1), true, webMode);
		listView.setOnBottomListener(new MeiwenScrollListener(this));
	}

	/**
	 * Shows the list again and restarts at the first page. loading makes the response replace the
	 * current rows, and the URL index is page - 1, which is 0.
	 */
	void reloadFirstPage() {
		noNetLayout.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
						.getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
		loading = true;
		page = 1;
		startPage = 1;
		loadPageOrOffline(getLizhiUrl(category, page - 1), true, webMode);

	}

	@Override
	public void onRefresh() {
		// The Handler is bound to the calling thread's looper, and the refresh task runs 2000 ms
		// later.
		Handler handler = new Handler();
		handler.postDelayed(new MeiwenRefreshTask(this), 2000L);
	}

	protected void openItem(int position) {
		openDetail(position, items.get(position), webMode);
	}

	private void loadPageOrOffline(String url, boolean zhoukan, boolean re,
			NameValuePair... params) {

		// When isNetworkConnected() is false, the string saved under "meiwenFragment" stands in for a
		// response. If it is empty, the no-network layout is shown instead.
		if (getBaseActivity().isNetworkConnected()) {
			requestPage(url, zhoukan, re, params);
		} else {
			// No request will follow, so any loading shown at the bottom of the list is finished
			// here.
			listView.onBottomComplete();
			getBaseActivity().showToast(getString(R.string.not_network));
			String cachedPageString = getBaseActivity().loadSetting(
					"meiwenFragment");
			if (!StringUtils.isEmpty(cachedPageString)) {
				// Passing false for cache keeps the replayed string from being saved again.
				onPageLoaded(cachedPageString, false);
			} else {
				refreshLayout.setRefreshing(false);
				refreshLayout.setVisibility(View.GONE);
				noNetLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * When zhoukan is true, the OrEmpty helpers run with null, so params are dropped. params are
	 * only sent when zhoukan is false. re picks POST over GET. All calls shown pass true for
	 * zhoukan and webMode for re.
	 */
	void requestPage(String url, boolean zhoukan, boolean re,
			NameValuePair... params) {
		try {
			String pageString = "";
			if (zhoukan) {
				if (re)
					pageString = HttpUtils.httpPostOrEmpty(getActivity(), url, null);
				else
					pageString = HttpUtils.httpGetOrEmpty(getActivity(), url, null);
			} else {
				if (re)
					pageString = HttpUtils.httpPost(getActivity(), url, params);
				else
					pageString = HttpUtils.httpGet(getActivity(), url,
							params);
			}
			onPageLoaded(pageString, true);
		} catch (Exception e) {
			// Any exception resets page to startPage. An empty, unsaved string then goes through
			// onPageLoaded, which ends in the empty-result path of showResult.
			page = startPage;
			onPageLoaded("", false);
			e.printStackTrace();
		}
	}

	/**
	 * The response is saved only while loading is true, so appended pages never overwrite the
	 * offline copy.
	 */
	public void onPageLoaded(String pageString, boolean cache) {
		if (loading) {
			loading = false;
			if (cache)
				getBaseActivity().saveSetting("meiwenFragment",
						pageString);
			listView.setHasMore(true);
			loadFromCache(pageString, true);
		} else {
			loadFromCache(pageString, false);
		}
	}

	public void loadFromCache(String pageString, boolean showing) {
		// Set once, from a replacing load. For example, a parsed count of 2 gives totalPages 3.
		if (showing && totalPages == 0) {
			totalPages = ArticleParser.getInstance(getActivity()).parsePageCount(pageString);
			totalPages = totalPages + 1;
		}
		List<NewsItem> parsed = ArticleParser.getInstance(getActivity()).parsePostList(pageString);
		// Queueing and showing happen under one lock, so results are shown in arrival order. The
		// nested synchronized block in showResult re-enters this monitor without blocking.
		synchronized (pendingResults) {
			pendingResults.add(parsed);
			showResult(showing);
		}
	}

	public void showResult(boolean refresh) {
		synchronized (pendingResults) {
			if (!pendingResults.isEmpty()) {
				// One queued result is consumed per call, and an empty queue leaves pageData
				// unchanged.
				pageData = pendingResults.poll();
			}
		}
		// on the first load with several pages, jump to a random page once
		if (firstRandom && totalPages > 1) {
			firstRandom = false;
			// Example: with totalPages 3 and randompage 1, page becomes 3 - 1 + 1 = 3 and index 1
			// is requested. The first page's items are cleared, and loading makes the random page
			// replace the list.
			int randompage = RandomUtils.randomInt(1, totalPages - 1);
			page = (totalPages - randompage) + 1;
			Logger.debug("randompage page is : ", String.valueOf(randompage));
			loading = true;
			pageData.clear();
			loadPageOrOffline(getLizhiUrl(category, randompage), true,
					webMode);
		} else {
			// A replacing result resets the adapter and items and scrolls to row 0. If it is
			// empty, only an error toast appears and the old rows stay.
			if (refresh) {
				if (pageData != null && pageData.size() > 0) {
					adapter.clearItems();
					adapter.addItems(pageData);
					listView.setSelection(0);
					items.clear();
					items.addAll(pageData);
					firstIndex = 0;
					lastCount = items.size();
				} else {
					getBaseActivity().showToast(getString(R.string.httpError));
					lastCount = 0;
				}
			} else {
				// An appended result starts at firstIndex. For example, 15 rows plus 5 new ones
				// give firstIndex 15 and lastCount 20.
				if (pageData != null && pageData.size() > 0) {
					adapter.addItems(pageData);
					firstIndex = items.size();
					items.addAll(pageData);
					lastCount = items.size();
					listView.setHasMore(true);
				} else {
					// An empty appended page sends page back to startPage and leaves the follow-up
					// to a task that runs 2000 ms later.
					lastCount = 0;
					page = startPage;
					Handler handler = new Handler();
					handler.postDelayed(new MeiwenNoMoreTask(this), 2000L);
				}
			}
			listView.setFooterVisible(true);
			refreshLayout.setRefreshing(false);
			// The bottom load is finished immediately in all cases except an empty appended page.
			if (!refresh) {
				if (lastCount != 0)
					listView.onBottomComplete();
			} else {
				listView.onBottomComplete();
			}
		}
	}

	/**
	 * Saves the position in selectedPosition, then sends the item under "newModle" and the web
	 * flag under "mweb" to the detail screen.
	 */
	private void openDetail(int position, NewsItem item, boolean web) {
		Bundle b = new Bundle();
		b.putSerializable("newModle", item);
		selectedPosition = position;
		Intent intent = new Intent(getActivity(), NewsDetailActivity_.class);
		intent.putExtras(b);
		intent.putExtra("mweb", web);
		startActivity(intent);
	}

	/**
	 * "collect" and "uncollect" both just redraw the adapter. Other actions are ignored.
	 */
	protected void onCollectChanged(Intent data) {
		String action = data.getExtras().getString("action");
		if (action.equals("collect")) {
			refreshAdapter();
		} else if (action.equals("uncollect")) {
			refreshAdapter();
		}
	}

	protected void refreshAdapter() {
		adapter.refresh();
	}

	/**
	 * Only "open" and "close" change the auto-load switch that setupViews set from the stored
	 * preference.
	 */
	protected void onSettingChanged(Intent data) {
		String action = data.getExtras().getString("action");
		if (action.equals("open")) {
			listView.setAutoLoadOnBottom(true);
		} else if (action.equals("close")) {
			listView.setAutoLoadOnBottom(false);
		}
	}
}
