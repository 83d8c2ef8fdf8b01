/*
 * Shows another channel as a paged list that opens at a randomly chosen page instead of the first.
 * The first request fetches index page - 1; its HTML also yields the page count, and showItems
 * then drops those rows once, picks a random page and fetches it as a new first page that clears
 * the list and is cached. After that, responses pass through loadPageWithPairs, fetchPage,
 * onPageLoaded, loadFromDb and showItems as in a plain paged list, with a FIFO queue between
 * parsing and display. Broadcasts redraw the rows or switch auto-loading at the bottom on and off.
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

public class JingdianyuduanFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,LazyPagerListener{

	protected RelativeLayout noNetLayout;
	protected SwipeRefreshLayout refreshLayout;
	protected SwipeListView listView;
	protected NewsAdapter adapter;
	protected List newsList;
	protected HashMap hashMapA;
	protected HashMap hashMapB;
	protected int clickedPosition = 0;
	protected Button refreshButton;
	
	/**
	 * True while the next response is a first page: that response clears the list, is cached and
	 * re-enables loading more.
	 */
	boolean loading = false;
	boolean firstLoad = false;
	/**
	 * page is rolled back to this value when a fetch throws or a further page is empty;
	 * reloadFirstPage resets both to 1.
	 */
	int page3 = 1;
	String channelKey = "jingdianyuduan";
	/**
	 * Page count plus one, parsed from the first clearing response; 0 means it is not known yet.
	 */
	int totalPages = 0;
	/**
	 * Allows the random jump in showItems only once per fragment instance.
	 */
	private boolean randomMode = true;
	List loadedItems = null;
	// parsed pages waiting to be shown, in the order their display was requested
	private final LinkedList pendingResults = new LinkedList();
	List pendingItems = null;
	
	private int insertStart = 0;
	private int insertCount = 0;
	private String adTag = "Adwo native ad";

	public void initLists() {
		try {
			newsList = new ArrayList();
			hashMapA = new HashMap();
			hashMapB = new HashMap();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void initViews() {
		refreshLayout.setOnRefreshListener(this);
	    refreshLayout.setProgressViewOffset(false, 0, (int)
	            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, 
	                    getResources().getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
		
		// Auto-loading at the bottom stays on unless PREFS_LOADDATA_STATE is stored as false; a
		// missing value counts as true.
		SharedPreferences updateSharedPrefences = getActivity().getSharedPreferences("PREFS_LOADDATA", Context.MODE_PRIVATE);
		boolean currState = updateSharedPrefences.getBoolean("PREFS_LOADDATA_STATE", true);
		
		if(!currState){
			listView.setAutoLoadOnBottom(false);
		}
		 AdManager.getInstance().setUp(refreshLayout);
		 AdManager.getInstance().setUp(refreshLayout);
		 AdManager.getInstance().setUp(listView, getActivity());
		com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter animadapter = new AnimationAdapter(adapter);
	    animadapter.setAbsListView(listView); 
		listView.setAdapter(animadapter);
		
		loading = true;
		// The footer stays hidden until rows arrive; showItems makes it visible again.
		listView.setFooterVisible(false);
		// getLizhiUrl is given page - 1, so page 1 requests index 0; firstLoad is passed as
		// isLandscape.
		loadPageWithPairs(getLizhiUrl(channelKey, page - 1), true, firstLoad);
		listView.setOnBottomListener(new YuduanPagingListener(this));
	}
	
	void reloadFirstPage() {
		noNetLayout.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
	    refreshLayout.setProgressViewOffset(false, 0, (int)
	            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, 
	                    getResources().getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
		
		loading = true;
		page = 1;
		page3 = 1;
		loadPageWithPairs(getLizhiUrl(channelKey, page - 1), true, firstLoad);
	}
	
	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		handler.postDelayed(new YuduanRefreshTask(this), 2 * 1000);
	}
	
	protected void onItemClick(int position){
		NewsItem item = (NewsItem) newsList.get(position);
		// firstLoad is reused here as the detail screen's web-mode flag.
		this.onYuduanItemClick(position, item, firstLoad);
	}
	
	private void onYuduanItemClick(int position, NewsItem item, boolean isWebMode) {
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("newModle", item);
		clickedPosition = position;
		Intent intent = new Intent(getActivity(), NewsDetailActivity_.class);
		intent.putExtras(mBundle);
		intent.putExtra("mweb", isWebMode);
		startActivity(intent);
	}
	
	/**
	 * With usePost true the parameters are ignored and isLandscape chooses POST or GET through the
	 * OrEmpty helpers; with usePost false isLandscape chooses httpPost or httpGet and the
	 * name-value pairs are sent. Every call in this class passes usePost true.
	 */
	void fetchPage(String url, boolean usePost, boolean isLandscape, NameValuePair... nameValuePairs) {
		try {
			String responseHtml = "";
			if (usePost) {
				if (isLandscape) {
					responseHtml = HttpUtils.httpPostOrEmpty(getActivity(), url, null);
				} else {
					responseHtml = HttpUtils.httpGetOrEmpty(getActivity(), url, null);
				}
			} else {
				if (isLandscape) {
					responseHtml = HttpUtils.httpPost(getActivity(), url, nameValuePairs);
				} else {
					responseHtml = HttpUtils.httpGet(getActivity(), url, nameValuePairs);
				}
			}
			onPageLoaded(responseHtml, true);
		} catch (Exception e) {
			// On exception page rolls back to page3, and an empty body with success false lets the
			// list finish its pending refresh or load-more without caching anything.
			page = page3;
			onPageLoaded("", false);
			e.printStackTrace();
		}
	}

	public void onPageLoaded(String html, boolean success) {
		if (loading) {
			loading = false;
			if(success){
				getBaseActivity().saveSetting("jingdianyuduanFragment", html);
			}
			// A new first page re-enables loading more at the bottom.
			listView.setHasMore(true);
			loadFromDb(html, true);
		} else {
			loadFromDb(html, false);
		}
	}

	public void loadFromDb(String html, boolean clear) {
		// Only a clearing response with no known count is measured: a parsed count of 9 gives
		// totalPages 10.
		if (clear && totalPages == 0) {
			totalPages = ArticleParser.getInstance(getActivity()).parsePageCount(html);
			totalPages = totalPages + 1;
		}
		List parsed = ArticleParser.getInstance(getActivity()).parsePostList(html);
		// Queueing and the showItems call share one lock, so the queue keeps the order in which
		// pages were parsed.
		synchronized (pendingResults) {
			pendingResults.add(parsed);
			showItems(clear);
		}
	}

	public void showItems(boolean clear) {
		synchronized (pendingResults) {
			// With an empty queue loadedItems keeps the previous list.
			if (!pendingResults.isEmpty()) {
				loadedItems = (List) pendingResults.poll();
			}
		}
		//random start loading
		if (randomMode && totalPages > 1) {
			// Example: totalPages 10 and randompage 4 give page 7 and a request for index 4. The
			// first page's rows are dropped, loading is set so that the random page replaces the
			// list and is cached, and this call does nothing else.
			randomMode = false;
			int randompage = RandomUtils.randomInt(1, totalPages - 1);
			page = totalPages - randompage + 1;
			Logger.debug("randompage page is : ", "" + randompage);
			loading = true;
			loadedItems.clear();
			loadPageWithPairs(getLizhiUrl(channelKey, randompage), true, firstLoad);
			return;
		}

		if (clear) {
			if (loadedItems != null && loadedItems.size() > 0) {
				adapter.clearItems();
				adapter.addItems(loadedItems);
				// Scrolls to the top so a replaced list starts from its first row.
				listView.setSelection(0);
				newsList.clear();
				newsList.addAll(loadedItems);
				insertStart = 0;
				insertCount = newsList.size();
			} else {
				// An empty first page leaves the old rows in place and shows the HTTP error toast.
				getBaseActivity().showToast(getString(R.string.httpError));
				insertCount = 0;
			}
		} else {
			if (loadedItems != null && loadedItems.size() > 0) {
				adapter.addItems(loadedItems);
				// insertStart is where the appended rows begin: with 20 existing rows and 10 new
				// ones it becomes 20.
				insertStart = newsList.size();
				newsList.addAll(loadedItems);
				insertCount = newsList.size();
				listView.setHasMore(true);
			} else {
				// An empty further page sends page back to page3 and runs YuduanNoMoreTask 2000 ms
				// later on this thread's looper.
				insertCount = 0;
				page = page3;
				Handler handler = new Handler();
				handler.postDelayed(new YuduanNoMoreTask(this), 2 * 1000);
			}
		}
		
		listView.setFooterVisible(true);
		refreshLayout.setRefreshing(false);
		// After an empty further page onLoadComplete is not called here; every other outcome ends
		// the load-more state.
		if (!clear) {
			if (insertCount != 0) {
				listView.onLoadComplete();
			}
		} else {
			listView.onLoadComplete();
		}
	}
	
	/**
	 * "collect" and "uncollect" redraw the rows, and other actions are ignored; the intent must
	 * carry an "action" extra.
	 */
	protected void onActionBroadcast(Intent intent) {
		Bundle extras = intent.getExtras();
		String action = extras.getString("action");
		if (action.equals("collect")) {
			refreshList();
		} else if (action.equals("uncollect")) {
			refreshList();
		}
	}
	
	protected void refreshList() {
		adapter.refresh();
	}
	
	/**
	 * "open" and "close" switch auto-loading at the bottom; any other action changes nothing.
	 */
	protected void onSettingBroadcast(Intent intent) {
		Bundle extras = intent.getExtras();
		String action = extras.getString("action");
		if (action.equals("open")) {
			listView.setAutoLoadOnBottom(true);
		} else if (action.equals("close")) {
			listView.setAutoLoadOnBottom(false);
		}
	}
	
	/**
	 * Offline, load-more ends at once and the cached first page is replayed with success false so
	 * it is not saved again; with no cache the no-network layout replaces the list.
	 */
	private void loadPageWithPairs(String url, boolean usePost, boolean isLandscape, NameValuePair... nameValuePairs) {
		if(getBaseActivity().isNetworkConnected()){
			fetchPage(url, usePost, isLandscape, nameValuePairs);
		}else{
			listView.onLoadComplete();
			getBaseActivity().showToast(getString(R.string.not_network));
			// fall back to the last cached page
			String responseHtml = getBaseActivity().loadSetting("jingdianyuduanFragment");
			if(!StringUtils.isEmpty(responseHtml)){
				onPageLoaded(responseHtml, false);
			}else{
				refreshLayout.setRefreshing(false);
				refreshLayout.setVisibility(View.GONE);
				noNetLayout.setVisibility(View.VISIBLE);
			}
		}
	}	
}
