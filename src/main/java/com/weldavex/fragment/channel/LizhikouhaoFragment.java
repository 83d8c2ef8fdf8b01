/*
 * Loads the lizhikouhao channel's article list page by page into a swipe list. A URL from
 * getLizhiUrl goes through loadWithNetworkCheck to fetchPage, and the response body then passes
 * through onLoadPage and loadFromCache, which parses it into a list and queues it in
 * pendingResults. showList takes that list off the queue and puts it in both adapter and items,
 * replacing or appending. loading, firstLoad, totalPages, page and currentPage are shared by these
 * steps, and they decide which page is requested next and how its result is shown.
 * LizhikouhaoFragment_ overrides several of these methods to move them onto other threads.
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

/**
 * List fragment for the "lizhikouhao" channel. The loading flag decides whether the next response
 * replaces the list or is appended. The last network response is saved so it can be shown again
 * when isNetworkConnected reports false.
 */
public class LizhikouhaoFragment extends BaseFragment implements OnRefreshListener, LazyPagerListener{
	
	protected SwipeRefreshLayout refreshLayout;
	protected SwipeListView listView;
	protected RelativeLayout noNetLayout;
	protected Button refreshButton;
	protected NewsAdapter adapter;
	/**
	 * Mirrors the adapter's contents in the same order, because onItemClick looks items up here by
	 * list position.
	 */
	protected List items;
	protected HashMap cacheMapOne;
	protected HashMap cacheMapTwo;
	/**
	 * Set to the clicked position in openNewsDetail.
	 */
	protected int selectedPosition = 0;
	
	/**
	 * Set true before each load that should replace the list (initView, resetLoading, the
	 * random-page jump). onLoadPage clears it on the first response.
	 */
	boolean loading = false;
	boolean isWebMode = false;
	/**
	 * Page that a failed or empty load falls back to. refreshRunnable lowers it by one and
	 * resetLoading sets it to 1.
	 */
	int currentPage = 1;
 	String channelName = "lizhikouhao";
 	/**
 	 * Stays 0 until the first replacing load parses the page count. After that it holds the count
 	 * plus one and is not parsed again.
 	 */
 	int totalPages = 0;
 	/**
 	 * Makes the random-page jump in showList happen at most once.
 	 */
 	private boolean firstLoad = true;
 	/**
 	 * Last list taken from pendingResults. If the queue is empty when showList runs, it keeps the
 	 * previous list.
 	 */
 	List pageList = null;
 	List emptyList = null;
	// parsed pages waiting to be shown, in the order their display was requested
	private final LinkedList pendingResults = new LinkedList();
 	/**
 	 * startIndex and endIndex bound the last page added to items. endIndex 0 marks an empty load,
 	 * and showList uses that to decide whether to end the bottom loader.
 	 */
 	private int startIndex = 0;
 	private int endIndex = 0;
 	private String  adTitle = "Adwo native ad"; 
 	
	/**
	 * Called from initDependencies in LizhikouhaoFragment_ before super.onCreate, so items exists
	 * before any load can fill it.
	 */
	public void initLists() {
		try {
			items = new ArrayList();
			cacheMapOne = new HashMap();
			cacheMapTwo = new HashMap();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns from the no-network screen to a fresh first-page load. It restores both layouts,
	 * shows the spinner, sets loading so the response replaces the list, and sets page to 1 so
	 * index 0 is requested.
	 */
	void resetLoading(){
		noNetLayout.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
						.getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
		loading = true;
		page = 1;
		currentPage = 1;
		loadWithNetworkCheck(getLizhiUrl(channelName, page-1), true,isWebMode);
	}
	
	public void initView() {
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
						.getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
		
		SharedPreferences settings = getActivity().getSharedPreferences(
				"PREFS_LOADDATA", 0);
		// Auto-load at the bottom is turned off only when the stored value is false. A missing key
		// reads as true.
		boolean setByUser = settings.getBoolean("PREFS_LOADDATA_STATE", true);
		if (!setByUser) {
			listView.setAutoLoadOnBottom(false);
		}
		AdManager.getInstance().bindRefresh(refreshLayout);
		AdManager.getInstance().bindRefresh(refreshLayout);
		AdManager.getInstance().bindList(listView, getActivity());
		// The list shows items through this animation wrapper, while adapter remains the object
		// that showList fills.
		com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter animationAdapter = new AnimationAdapter(adapter);
		animationAdapter.setAbsListView(listView);
		listView.setAdapter(animationAdapter);
		// Set before the first request so its response replaces the list and is saved for offline
		// use. The footer stays hidden until showList shows it.
		loading = true;
		listView.setFooterVisible(false);
		loadWithNetworkCheck(getLizhiUrl(channelName, page-1), true, isWebMode);
		listView.setOnBottomListener(new LizhikouhaoFooterClickListener(this));
	}
	
	
	/**
	 * Posted 2000 ms after an append that parsed no items. In that case it is the only code that
	 * ends the bottom loader.
	 */
	Runnable noMoreRunnable = new Runnable() {
		
		@Override
		public void run() {
			String msg = getResources().getString(R.string.no_more_data);
			getBaseActivity().showToast(msg);
			listView.finishLoading();
		}
	};
	
	/**
	 * Steps back one page: from currentPage 3 it sets page 2 and requests index 1. At page 1 or
	 * below it only ends the loading state. Pull-to-refresh posts LizhikouhaoRefreshRunnable instead.
	 */
	Runnable refreshRunnable = new Runnable() {
		
		@Override
		public void run() {
			if (currentPage <= 1) {
				listView.finishLoading();
			} else {
				// loading is left unchanged here, so onLoadPage chooses replace or append from its
				// current value.
				page = currentPage - 1;
				currentPage--;
				refreshLayout
						.setProgressViewOffset(
								false,
								0,
								(int) TypedValue
										.applyDimension(
												TypedValue.COMPLEX_UNIT_DIP,
												24, getResources()
														.getDisplayMetrics()));
				refreshLayout.setRefreshing(true);
				loadWithNetworkCheck(getLizhiUrl(channelName, page-1),
						true, isWebMode);
			}
		}
	}; 
	@Override
	public void onRefresh() {
		// The Handler uses the calling thread's looper, and the pull-to-refresh task runs 2000 ms
		// later.
		Handler handler = new Handler();
		handler.postDelayed(new LizhikouhaoRefreshRunnable(this), 2000);
	}
	
	protected void onItemClick(int position) {
		openNewsDetail(position, (NewsItem) items.get(position), isWebMode);
	}
	
	// Lets helper classes in this package reach the private loader
	static void callLoadWithNetworkCheck(LizhikouhaoFragment fragment, String url, boolean refresh,
			boolean mwebMode, NameValuePair[] params) {
		fragment.loadWithNetworkCheck(url, refresh, mwebMode, params);
	}
	
	/**
	 * When the network is up, the request goes to fetchPage. When it is down, the method ends the
	 * bottom loader, shows a toast and parses the body that onLoadPage last saved, passing fromNet
	 * false so it is not saved again. If nothing was saved, the spinner stops and the no-network
	 * layout takes the list's place.
	 */
	private void loadWithNetworkCheck(String url, boolean refresh,
			boolean mwebMode, NameValuePair... params) {
		if (getBaseActivity().isNetworkConnected()) {
			fetchPage(url, refresh, mwebMode, params);
		} else {
			listView.finishLoading();
			String msg = getString(R.string.not_network);
			getBaseActivity().showToast(msg);

			String key = "lizhikouhaoFragment";
			String cacheUrls = getBaseActivity().loadSetting(key);
			if (!StringUtils.isEmpty(cacheUrls)) {
				onLoadPage(cacheUrls, false);
			} else {
				refreshLayout.setRefreshing(false);
				refreshLayout.setVisibility(View.GONE);
				noNetLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	void fetchPage(final String url, final boolean refresh,
			final boolean mwebMode, final NameValuePair... params) {
		try{
	     // A refresh uses the OrEmpty calls with null params. Otherwise params are sent with
	     // httpPost or httpGet, and mwebMode chooses POST over GET in both cases.
	     String contend = refresh ? (mwebMode ? HttpUtils.httpPostOrEmpty(getActivity(), url,
						null) : HttpUtils.httpGetOrEmpty(getActivity(), url, null)):(mwebMode ? HttpUtils.httpPost(getActivity(), url,
								params) : HttpUtils.httpGet(getActivity(), url, params));
 		      onLoadPage(contend, true);
		}catch(Exception e){
			// On an exception, page falls back to currentPage and an empty body is passed on with
			// fromNet false. Nothing is saved, and showList takes its empty-list path.
			page = currentPage;
			onLoadPage("", false);
			e.printStackTrace();
		}
	}
	

	public void onLoadPage(final String content, final boolean fromNet) {

		// Only the first response after loading was set replaces the list, and only that one is
		// saved when it came from the network. Example: after initView the first body is saved and
		// shown alone, while a later body appends its items below.
		if (loading) {
			loading = false;
			if (fromNet) {
				String key = "lizhikouhaoFragment";
				getBaseActivity().saveSetting(key, content);
			}
			listView.setHasMore(true);
			loadFromCache(content, true);
		} else {
			loadFromCache(content, false);
		}
	}
	
	/**
	 * url carries the response body from onLoadPage. The page count is stored plus one, so a count
	 * of 4 gives 5. A count of 0 gives 1, which never triggers the random jump because that needs
	 * more than 1.
	 */
	public void loadFromCache(final String url, final boolean refresh) {
		if(refresh && totalPages == 0){
			totalPages = ArticleParser.getInstance(getActivity()).parsePageCount(url);
		    totalPages++;
		}
		List parsed = ArticleParser.getInstance(getActivity()).parsePostList(url);
		// Adding and calling showList under one lock keeps queued pages in arrival order. When
		// showList is posted elsewhere, its poll happens later under the same lock.
		synchronized (pendingResults) {
			pendingResults.add(parsed);
			showList(refresh);
		}
	}

	
	public void showList(final boolean refresh) {
		synchronized (pendingResults) {
			if (!pendingResults.isEmpty()) {
				pageList = (List) pendingResults.poll();
			}
		}
		// On the first load, jump to a random page once the page count is known
		if(firstLoad && totalPages >1){
		   firstLoad = false;
		   // Example: with totalPages 5 and randompage 2, page becomes 5-2+1 = 4 and index 2 is
		   // requested. loading is set so that response replaces the list.
		   int randompage = RandomUtils.nextInt(1,totalPages-1);
		   page =  totalPages-randompage+1;
		   Logger.debug("randompage page is : ", ""+randompage);
		   loading = true; 
		   pageList.clear();
		   loadWithNetworkCheck(getLizhiUrl(channelName, randompage), true, isWebMode);
		}else{
		
		if (refresh) {
			// A replacing load swaps adapter and items together, scrolls to the top and marks 0 to
			// size as the new range. An empty result keeps the old list and shows httpError.
			if (pageList != null && pageList.size() > 0) {
					adapter.clear();
					adapter.addItems(pageList);
					listView.setSelection(0);
					items.clear();
					items.addAll(pageList);
					startIndex = 0;
					endIndex = items.size();
			} else {
			        getBaseActivity().showToast(getString(R.string.httpError));
				endIndex = 0;
			}
		} else {
			if(pageList != null && pageList.size()>0){
				adapter.addItems(pageList);
				// New items go after the existing ones, so the range starts at the old size. For
				// example, 20 items plus 10 gives 20 to 30.
				startIndex = items.size();
				items.addAll(pageList);
				endIndex = items.size();
				listView.setHasMore(true);
			}else{
				endIndex = 0;
				// An empty append resets page to currentPage and shows the no-more toast 2000 ms
				// later.
				page = currentPage;
				Handler handler = new Handler();
				handler.postDelayed(noMoreRunnable, 2000);
			}
		}
		listView.setFooterVisible(true);
		refreshLayout.setRefreshing(false);
		// After an append, loading ends here only if something was added; an empty one ends it
		// with the no-more toast.
		if (!refresh) {
			if (endIndex != 0)
				listView.finishLoading();
		} else {
			listView.finishLoading();
		}
	 }
	}
	
	/**
	 * Passes the item as a Serializable under newModle and the mode under mweb, and records the
	 * position in selectedPosition.
	 */
	private void openNewsDetail(final int position, NewsItem modle, boolean mwebmode) {

		Bundle bundle = new Bundle();
		bundle.putSerializable("newModle", modle);
		selectedPosition = position;
		Intent i = new Intent(getActivity(), NewsDetailActivity_.class);
		i.putExtras(bundle);
		i.putExtra("mweb", mwebmode);
		startActivity(i);
	}
	
	protected void onCollectChanged(Intent intent) {
		// Both collect and uncollect only redraw the adapter. Any other action is ignored.
		String action = intent.getExtras().getString("action");
		if (action.equals("collect")) {
			refreshAdapter();
		} else if (action.equals("uncollect")) {
			refreshAdapter();
		}
	}

	protected void refreshAdapter() {
		adapter.notifyChanged();
	}

	protected void onAutoLoadChanged(Intent intent) {
		// open and close turn bottom auto-loading on and off. Other actions leave it as it is.
		String action = intent.getExtras().getString("action");
		if (action.equals("open")) {
			listView.setAutoLoadOnBottom(true);
		} else if (action.equals("close")) {
			listView.setAutoLoadOnBottom(false);
		}
	}
}
