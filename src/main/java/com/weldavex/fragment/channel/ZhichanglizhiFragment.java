/*
 * Shows a paged news channel in a pull-to-refresh list. A load runs requestPage, then fetchPage
 * (HTTP), loadPageData, loadCachedPage (parse) and displayResults, which fills the adapter and the
 * items list. Without a network, the saved copy of the first page is used instead. The loading
 * flag marks the first page of a (re)load: that page is cached and clears the list, and on the
 * first load it also sets totalPages. The first page with a known count then triggers a single
 * jump to a random page, addressed counting down from totalPages.
 */
package com.weldavex.fragment.channel;

import android.content.Context;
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
import com.weldavex.ads.AdManager;
import com.weldavex.adapter.AnimationAdapter;
import com.weldavex.adapter.NewsAdapter;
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

public class ZhichanglizhiFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LazyPagerListener
{
	// pull-to-refresh container around the list
	protected SwipeRefreshLayout refreshLayout;

	// shown when nothing could be loaded and no network is available
	protected RelativeLayout emptyView;

	protected SwipeListView listView;

	// reload button inside the empty view
	protected Button retryButton;

	protected NewsAdapter adapter;

	// all items currently shown
	protected List items;

	protected HashMap indexMap;
	protected HashMap detailMap;
	// position of the last opened item
	protected int selectedIndex = 0;

	// true while the first page of a (re)load is expected
	boolean loading = false;

	// passed on to the detail page and selects the request variant
	boolean webMode = false;

	// page to fall back to when a request fails
	int currentPage = 1;

	/**
	 * The channel name passed to getLizhiUrl for every request made here.
	 */
	String channelKey = "zhichanglizhi";

	// number of pages of the channel
	int totalPages = 0;

	// the first load jumps to a random page once
	private boolean randomPending = true;

	// items of the page loaded last
	List<NewsItem> pageResults = null;

	// parsed pages waiting to be shown, in the order their display was requested
	private final LinkedList<List<NewsItem>> pendingResults = new LinkedList<List<NewsItem>>();

	List<NewsItem> unusedResults = null;
	/**
	 * The index in items where the last appended page starts; it is 0 after a clearing load.
	 */
	private int firstIndex = 0;
	/**
	 * The size of items after the last displayed page, or 0 when that page was empty; a 0 in
	 * append mode skips onLoadMoreComplete in displayResults.
	 */
	private int lastCount = 0;

	private String adLabel = "Adwo native ad";

	/**
	 * Creates the items list and both maps. It must run before any page is displayed, because
	 * displayResults writes to items.
	 */
	public void initCollections() {
		try {
			items = new ArrayList<NewsItem>();
			indexMap = new HashMap();
			detailMap = new HashMap();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Wires the refresh layout, list adapter and bottom listener, then sends the first request.
	 * refreshLayout, listView and adapter must already be set.
	 */
	public void startLoading() {

		
		refreshLayout.setOnRefreshListener(this);
		// Offsets the refresh spinner by 24 dp, converted to pixels for the screen density.
		refreshLayout
				.setProgressViewOffset(
						false,
						0,
						(int) TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
										.getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
 
		// Auto-loading at the list bottom stays on unless the stored PREFS_LOADDATA_STATE is
		// false; a missing value counts as true.
		SharedPreferences sp = getActivity().getSharedPreferences("PREFS_LOADDATA", Context.MODE_PRIVATE);
		boolean bData = sp.getBoolean("PREFS_LOADDATA_STATE", true);
		if (!bData) {
			listView.setAutoLoadOnBottom(false);
		}
		
		AdManager.getInstance().bindRefreshLayout(refreshLayout);
		
		AdManager.getInstance().bindRefreshLayout(refreshLayout);
		// native ad
		AdManager.getInstance().bindListView(listView, getActivity());
		// The adapter is wrapped for animation, and the wrapper is what the list shows; item
		// changes still go through adapter.
		com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter aniAdapter = new AnimationAdapter(adapter);
		aniAdapter.setAbsListView(listView);
		listView.setAdapter(aniAdapter);
		// loading marks the coming result as a first page, so it is cached and clears the list.
		loading = true;
		// The footer stays hidden until displayResults shows it after a page arrives.
		listView.setFooterVisible(false);
		requestPage(getLizhiUrl(channelKey, page - 1), true, webMode);

		listView.setOnBottomListener(new ZhichanglizhiClickListener(this));

	}

	// reload after a failed load, triggered by the retry button
	void reloadPage() {
		emptyView.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
						.getDisplayMetrics()));
		refreshLayout.setRefreshing(true);

		// Resets paging so the reply counts as a fresh first page requested at index 0; totalPages
		// is not reset here.
		loading = true;
		page = 1;
		currentPage = 1;

		requestPage(getLizhiUrl(channelKey, page - 1), true, webMode);

	}

	@Override
	public void onRefresh() {
		// The refresh work runs in ZhichanglizhiRefreshTask 2 s after the pull.
		new Handler().postDelayed(new ZhichanglizhiRefreshTask(this), 2000);
	}
	 
	/**
	 * Open the specified item.
	 */
	protected void openItem(int position) {
		// position indexes items, which displayResults keeps in step with the adapter contents.
		NewsItem item = (NewsItem) items.get(position);
		openDetail(position, item, webMode);
	}

	/**
	 * A static bridge that lets other classes reach the private requestPage.
	 */
	static void access$4300(ZhichanglizhiFragment fragment, String url, boolean isGet, boolean openInWeb,
			NameValuePair[] params) {
		fragment.requestPage(url, isGet, openInWeb, params);
	}

	///////////////////////////////////////////////////////////////////
	// Load 
	///////////////////////////////////////////////////////////////////
	private void requestPage(String url, boolean isGet, boolean
		openInWeb, NameValuePair... params) {

		// isLogged holds the network state, not a login state.
		boolean isLogged = getBaseActivity().isNetworkConnected();
		if (isLogged) {
			fetchPage(url, isGet, openInWeb, params);
		} else {
			// Ends any load-more in progress before the cache fallback, so the footer does not
			// keep spinning.
			listView.onLoadMoreComplete();
			getBaseActivity().showToast(getString(R.string.not_network));
			// fall back to the cached copy of the first page
			String resultData = getBaseActivity().loadSetting("zhichanglizhiFragment");
			if (!StringUtils.isEmpty(resultData)) {
				// The cached copy is passed with isNetResult false, so it is not saved again;
				// whether it clears the list depends on the loading flag.
				loadPageData(resultData, false);
			} else {
				// With no cache, the list is swapped for the empty view and its retry button.
				refreshLayout.setRefreshing(false);
				refreshLayout.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Performs the HTTP request synchronously on the calling thread. isGet true ignores params and
	 * uses the OrEmpty variants, and in both branches openInWeb selects POST over GET.
	 */
	void fetchPage(String url, boolean isGet, boolean openInWeb, NameValuePair... params)
	{

		try {


			String resultData;
			//请求URL
			if (isGet) {
				if (openInWeb) {
					resultData = HttpUtils.httpPostOrEmpty(getActivity(), url, null);
				} else {
					resultData = HttpUtils.httpGetOrEmpty(getActivity(), url, null);
				}
			} else {
				if (openInWeb) {
					resultData = HttpUtils.httpPost(getActivity(), url, params);
				} else {
					resultData = HttpUtils.httpGet(getActivity(), url, params);
				}
			}

			// The reply is passed as a network result, so if it is a first page it gets cached.
			loadPageData(resultData, true);
		} catch (Exception e) {

			// On failure page falls back to currentPage and an empty result is passed on. In
			// clearing mode displayResults shows an HTTP error toast for it; otherwise it posts
			// the no-more task.
			page = currentPage;

			loadPageData("", false);

			e.printStackTrace();

		}
	}

	///////////////////////////////////////////////////////////////////
	// Load data
	///////////////////////////////////////////////////////////////////
	public void loadPageData(final String result, boolean isNetResult)
	{
		// Only the first result after loading was set is saved and shown as a clearing load; every
		// later result is appended.
		if (loading) {
			loading = false;

			if (isNetResult) {
				//数据从网络到了，就保存一份
				getBaseActivity().saveSetting("zhichanglizhiFragment", result);
			}

			// A fresh first page reopens paging on the list.
			listView.setHasMore(true);

			loadCachedPage(result, true);

		} else {

			loadCachedPage(result, false);

		}

	}

	// parses the page count (first load only) and the items of a result
	public void loadCachedPage(final String resultList, final boolean clear)
	{
		// The page count is parsed only from a clearing page while totalPages is still 0; e.g. a
		// parsed 9 becomes totalPages 10.
		if (clear && totalPages == 0) {
			totalPages = ArticleParser.getInstance(getActivity()).parsePageCount(resultList);

			totalPages++;
		}

		List<NewsItem> parsed = ArticleParser.getInstance(getActivity()).parsePostList(resultList);

		// Each parsed page is queued under the lock before displayResults is called. When
		// displayResults is posted later, the queue keeps pages in arrival order until each call
		// takes one.
		synchronized (pendingResults) {
			pendingResults.add(parsed);
			displayResults(clear);
		}

	}

	public void displayResults(final boolean clear) {
		synchronized (pendingResults) {
			// If the queue is empty, pageResults keeps the previous page.
			if (!pendingResults.isEmpty()) {
				pageResults = pendingResults.poll();
			}
		}
		// Once, after a count over 1 is known, the shown page is replaced by a random one instead
		// of being displayed; e.g. totalPages 10 and a random 4 request index 4 and set page to 7.
		if (randomPending && totalPages > 1) {
			randomPending = false;
			int page = RandomUtils.randomInt(1, totalPages - 1);
			this.page = totalPages - page + 1;
			Logger.debug("randompage page is : ", page + "");
			loading = true;
			// The parsed page is discarded, and loading is set so the random page arrives as a
			// clearing load.
			pageResults.clear();
			requestPage(getLizhiUrl(channelKey, page), true, webMode);
		} else {
			// A clearing load replaces both the adapter contents and items; an empty result keeps
			// the old list and shows an HTTP error toast.
			if (clear) {
				if (pageResults != null && pageResults.size() > 0) {
					adapter.clearItems();
					adapter.addItems(pageResults);
					listView.setSelection(0);
					items.clear();
					items.addAll(pageResults);
					firstIndex = 0;

					lastCount = items.size();
				} else {
					getBaseActivity().showToast(getString(R.string.httpError));
					lastCount = 0;
				}
			} else {
				if (pageResults != null && pageResults.size() > 0) {
					adapter.addItems(pageResults);
					// firstIndex takes the old size, which is where the new page starts in items.
					firstIndex = items.size();
					items.addAll(pageResults);
					lastCount = items.size();
					listView.setHasMore(true);
				} else {
					// An empty appended page rolls page back to currentPage and posts the no-more
					// footer task after 2 s.
					lastCount = 0;
					page = currentPage;
					new Handler().postDelayed(new ZhichanglizhiNoMoreFooterRunnable(this), 2000);
				}
			}


			listView.setFooterVisible(true);

			refreshLayout.setRefreshing(false);

			// Load-more is completed here in every case except an empty appended page.
			if (!clear) {
				if (lastCount != 0){
					listView.onLoadMoreComplete();
				}
			} else {
				listView.onLoadMoreComplete();
			}
		}
	}

	/**
	 * Open the specified item.
	 */
	private void openDetail(int position, NewsItem item, boolean openInWeb) {

		Bundle bundle = new Bundle();
		bundle.putSerializable("newModle", item);

		// selectedIndex is recorded before the detail activity starts.
		selectedIndex = position;
		Intent intent = new Intent(getActivity(), NewsDetailActivity_.class);
		intent.putExtras(bundle);
		intent.putExtra("mweb", openInWeb);
		startActivity(intent);

	}

	///////////////////////////////////////////////////////////////
	// Receivers
	//////////////////////////////////////////////////////////////

	protected void onCollectChanged(Intent intent) {

		// The extras must hold an action string. Both collect and uncollect only redraw the
		// adapter, and any other action is ignored.
		String action = intent.getExtras().getString("action");

		if (action.equals("collect")) {
			refreshAdapter();
		} else if (action.equals("uncollect")) {
			//取消收藏
			refreshAdapter();
		}
	}

	protected void refreshAdapter() {
		adapter.refresh();
	}

	protected void onAutoLoadChanged(Intent intent) {

		// open and close switch auto-loading at the list bottom; any other action leaves it as it
		// is.
		String action = intent.getExtras().getString("action");

		if (action.equals("open")) {
			// 打开自动加载
			listView.setAutoLoadOnBottom(true);
		} else if (action.equals("close")) {
			// 关闭自动加载
			listView.setAutoLoadOnBottom(false);
		}

	}
 

}
