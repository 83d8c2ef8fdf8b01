/*
 * Shows one channel's article list with pull-to-refresh, paging at the bottom of the list, and a
 * saved copy of a page for use when offline. setupViews starts the first request.
 * loadPageOrOffline either requests a page or replays the saved response. onPageLoaded uses the
 * loading flag to decide whether the response replaces the list or is appended to it.
 * loadFromCache parses the response and queues the items in pendingResults, and showResult takes
 * them off the queue and updates the adapter and items together. On the first load that reports
 * more than one page, that page is dropped and a random page is requested once instead.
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

public class LizhiyanjiangFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, LazyPagerListener {

	protected SwipeRefreshLayout refreshLayout;
	protected SwipeListView listView;
	protected Button refreshButton;
	protected RelativeLayout noNetLayout;

	protected NewsAdapter adapter;

	/**
	 * Holds the same rows in the same order as the adapter, because showResult clears and fills
	 * both together. openItem indexes it by list position.
	 */
	protected List<NewsItem> items;
	protected HashMap itemCache;
	protected HashMap<String, Integer> itemIndex;
	protected int selectedPosition = 0;

	/**
	 * True while a request is pending whose result should replace the list: the first load, a
	 * reload or the random jump. onPageLoaded clears it, so any later result is appended.
	 */
	boolean loading = false;
	boolean webMode = false;
	/**
	 * The value page falls back to when a request fails or an appended page comes back empty.
	 */
	int startPage = 1;
	String category = "lizhiyanjiang";
	/**
	 * Zero until the first replacing load is parsed. It is then set to the parsed page count plus
	 * one and is not computed again.
	 */
	int totalPages = 0;
	private boolean firstRandom = true;
	/**
	 * The items most recently taken from pendingResults.
	 */
	List<NewsItem> pageData = null;
	List<NewsItem> pendingData = null;
	// parsed pages waiting to be shown, in the order their display was requested
	private final LinkedList<List<NewsItem>> pendingResults = new LinkedList<List<NewsItem>>();
	/**
	 * firstIndex is where the last appended block starts in items. lastCount is items.size() after
	 * a load that returned rows, or 0 after an empty one.
	 */
	private int firstIndex = 0;
	private int lastCount = 0;

	private String adLabel = "Adwo native ad";

	/**
	 * Must run before setupViews starts a load, because showResult writes to items without a null
	 * check.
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
		// Moves the refresh spinner 24 dp down, converted to pixels for this screen's density.
		refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
						.getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
		SharedPreferences setting = getActivity().getSharedPreferences(
				"PREFS_LOADDATA", 0);
		// A missing setting counts as true, so loading at the bottom of the list stays on unless
		// it was switched off. onSettingChanged changes the same switch later.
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

		// loading is set before the request so the first response takes the replacing branch of
		// onPageLoaded.
		loading = true;
		listView.setFooterVisible(false);
		loadPageOrOffline(getLizhiUrl(category, page - 1), true, webMode);
		listView.setOnBottomListener(new LizhiyanjiangLoadClickListener(this));
	}

	/**
	 * Hides the no-network layout and shows the list again. With loading set and both page
	 * counters at 1, the response replaces whatever the list shows. The URL index passed is page -
	 * 1, which is 0 here.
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
		// The Handler uses the calling thread's looper, and the refresh runnable runs 2000 ms
		// later.
		Handler handler = new Handler();
		handler.postDelayed(new LizhiyanjiangRefreshRunnable(this), 2000L);
	}

	protected void openItem(int position) {
		openDetail(position, items.get(position), webMode);
	}

	private void loadPageOrOffline(String url, boolean zhoukan, boolean re,
			NameValuePair... params) {

		// When isNetworkConnected() is false, the page string last saved under "lizhiyanjiangFragment" is
		// shown instead. With nothing saved, the no-network layout replaces the list.
		if (getBaseActivity().isNetworkConnected()) {
			requestPage(url, zhoukan, re, params);
		} else {
			// Finishes any loading shown at the bottom of the list, since no request will be made
			// to end it.
			listView.onBottomComplete();
			getBaseActivity().showToast(getString(R.string.not_network));
			String cachedPageString = getBaseActivity().loadSetting(
					"lizhiyanjiangFragment");
			if (!StringUtils.isEmpty(cachedPageString)) {
				// cache is false, so the replayed string is not saved over the stored copy.
				onPageLoaded(cachedPageString, false);
			} else {
				refreshLayout.setRefreshing(false);
				refreshLayout.setVisibility(View.GONE);
				noNetLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * zhoukan selects the OrEmpty helpers, which are given null in place of params, so params
	 * reach a server only when zhoukan is false. re selects POST over GET. Every call in this
	 * class passes true for zhoukan and webMode for re.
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
			// On any exception, page falls back to startPage. An empty string is then passed
			// through onPageLoaded with cache false, so nothing is saved and showResult takes its
			// empty-result path.
			page = startPage;
			onPageLoaded("", false);
			e.printStackTrace();
		}
	}

	/**
	 * Only a response that arrives while loading is true is saved, so the offline copy is always a
	 * replacing page, never an appended one.
	 */
	public void onPageLoaded(String pageString, boolean cache) {
		if (loading) {
			loading = false;
			if (cache)
				getBaseActivity().saveSetting("lizhiyanjiangFragment",
						pageString);
			listView.setHasMore(true);
			loadFromCache(pageString, true);
		} else {
			loadFromCache(pageString, false);
		}
	}

	public void loadFromCache(String pageString, boolean showing) {
		// Only a replacing load sets totalPages, and only while it is still 0. For example, a
		// parsed count of 4 gives 5.
		if (showing && totalPages == 0) {
			totalPages = ArticleParser.getInstance(getActivity()).parsePageCount(pageString);
			totalPages = totalPages + 1;
		}
		List<NewsItem> parsed = ArticleParser.getInstance(getActivity()).parsePostList(pageString);
		// Queueing and showing under the same lock keeps results in order. Java monitors are
		// reentrant, so the synchronized block in showResult does not block here.
		synchronized (pendingResults) {
			pendingResults.add(parsed);
			showResult(showing);
		}
	}

	public void showResult(boolean refresh) {
		synchronized (pendingResults) {
			if (!pendingResults.isEmpty()) {
				// Takes one result per call. If the queue is empty, pageData keeps the previous
				// list and it is shown again.
				pageData = pendingResults.poll();
			}
		}
		// on the first load with several pages, jump to a random page once
		if (firstRandom && totalPages > 1) {
			firstRandom = false;
			// Example: with totalPages 5 and randompage 3, page becomes 5 - 3 + 1 = 3 and index 3
			// is requested. Setting loading again makes the random page replace the list, and the
			// first page's items are cleared without being shown.
			int randompage = RandomUtils.randomInt(1, totalPages - 1);
			page = (totalPages - randompage) + 1;
			Logger.debug("randompage page is : ", String.valueOf(randompage));
			loading = true;
			pageData.clear();
			loadPageOrOffline(getLizhiUrl(category, randompage), true,
					webMode);
		} else {
			// refresh replaces the adapter rows and items and scrolls to the top. An empty result
			// only shows an error toast and leaves the old rows in place.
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
				// When appending, firstIndex marks where the new block starts. For example, with
				// 20 rows and 10 new ones, firstIndex is 20 and lastCount is 30.
				if (pageData != null && pageData.size() > 0) {
					adapter.addItems(pageData);
					firstIndex = items.size();
					items.addAll(pageData);
					lastCount = items.size();
					listView.setHasMore(true);
				} else {
					// An empty appended page sends page back to startPage and schedules the end
					// runnable 2000 ms later instead of finishing the bottom load now.
					lastCount = 0;
					page = startPage;
					Handler handler = new Handler();
					handler.postDelayed(new LizhiyanjiangEndRunnable(this), 2000L);
				}
			}
			listView.setFooterVisible(true);
			refreshLayout.setRefreshing(false);
			// The bottom load is finished here in every case except an empty appended page, which
			// is left to the delayed runnable.
			if (!refresh) {
				if (lastCount != 0)
					listView.onBottomComplete();
			} else {
				listView.onBottomComplete();
			}
		}
	}

	/**
	 * Records the tapped position in selectedPosition. The item goes in as a Serializable extra
	 * under "newModle" and the web flag under "mweb".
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
	 * Both "collect" and "uncollect" only redraw the adapter, and any other action does nothing.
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
	 * Changes the same auto-load switch that setupViews reads from PREFS_LOADDATA_STATE. Actions
	 * other than "open" and "close" change nothing.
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
