/*
 * Lists the articles of one channel, with pull-to-refresh, loading at the list bottom and a cached
 * first page for use when offline. loadPage starts a request and fetchPage returns its text to
 * onPageLoaded. loadFromCache then parses the text and queues the list in pendingResults, where
 * showResults picks it up. loadingFirst marks a response as a first page, which replaces the list
 * and is saved to the cache; other responses are appended. The first parse that reports more than
 * one page is dropped once in favour of a random page.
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

public class ZheliFragment extends BaseFragment implements
		OnRefreshListener,LazyPagerListener{

    protected SwipeRefreshLayout refreshLayout;
    protected SwipeListView listView;
    protected RelativeLayout noNetLayout;
    protected Button refreshButton;
    protected NewsAdapter adapter;
	/**
	 * Kept in step with the adapter's rows so openItem can look up a clicked NewsItem by position.
	 */
	protected List items;
	protected HashMap itemMap;
	protected HashMap detailMap;
	protected int selectedIndex = 0;
	
	/**
	 * Marks the next response as a first page; onPageLoaded resets it.
	 */
	boolean loadingFirst = false;
	boolean extended;
	/**
	 * Restored into page after a failed fetch or an empty append.
	 */
	int firstPage = 1;
	String channelName = "zheli";
	/**
	 * Page count from the first page plus one; 0 means it has not been read yet.
	 */
	int totalPages =0;
	/**
	 * Cleared once the random-page jump in showResults has happened.
	 */
	private boolean randomPending =true;
	
	/**
	 * Holds the last list taken from pendingResults, unchanged when the queue was empty.
	 */
	List pageResults = null;
	List spareList = null;
	// Parsed pages waiting for showResults, in the order they were parsed.
	private final LinkedList pendingResults = new LinkedList();
	
	/**
	 * prevCount is the item count before the last append; itemCount is the count after the last
	 * apply, or 0 for an empty load.
	 */
	private int prevCount = 0;
	private int itemCount = 0;

	private String nativeAdText = "Adwo native ad";
	

	public void initCollections(){
		try {
			items = new ArrayList();
		    itemMap = new HashMap();
		    detailMap = new HashMap();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void initViews(){
		refreshLayout.setOnRefreshListener(this);
		// 24 dp in pixels gives the refresh spinner's end offset from the top.
		int mDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                .getDisplayMetrics());
        refreshLayout.setProgressViewOffset(false, 0, mDistance);
        refreshLayout.setRefreshing(true);
        // A missing "PREFS_LOADDATA_STATE" flag reads as true, so auto-loading stays on.
        SharedPreferences prefs = getActivity().getSharedPreferences("PREFS_LOADDATA", Context.MODE_PRIVATE);
        boolean enabled = prefs.getBoolean("PREFS_LOADDATA_STATE", true);
        if(!enabled)
        	listView.setAutoLoadOnBottom(false);
        AdManager.getInstance().setupRefreshLayout(refreshLayout);
        AdManager.getInstance().setupRefreshLayout(refreshLayout);
        AdManager.getInstance().setupListView(listView, getActivity());

        // The list shows the animation wrapper; item changes still go through adapter.
        com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter lazyAdapter = new AnimationAdapter(adapter);
        lazyAdapter.setAbsListView(listView);
        listView.setAdapter(lazyAdapter);
		
		loadingFirst = true;
		// The footer is hidden until a result has been applied.
		listView.setFooterVisible(false);
		// The index passed to getLizhiUrl is zero-based, one below page.
		loadPage(getLizhiUrl(channelName,page - 1),true,extended);
		listView.setOnBottomListener(new ZheliClickListener(this));
		
		
	}
	/**
	 * Brings the list back from the no-network layout and requests the first page again as a
	 * replacing load.
	 */
	void resetList() {
		noNetLayout.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		int mDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                .getDisplayMetrics());
        refreshLayout.setProgressViewOffset(false, 0, mDistance);
        refreshLayout.setRefreshing(true);
		loadingFirst = true;
		// Both are reset to 1, so the request below asks getLizhiUrl for index 0.
		page = 1;
		firstPage = 1;
		loadPage(getLizhiUrl(channelName,page-1),true,extended);
	}

	@Override
	public void onRefresh() {
		// ZheliRefreshTask is posted 2000 ms later on a Handler of the calling thread.
		new Handler().postDelayed(new ZheliRefreshTask(this),2000);
	}
	protected void openItem(int position) {
		this.openDetail(position,
				(NewsItem) this.items.get(position),extended);
	}
	void loadPage(String url, boolean loading, boolean internal, NameValuePair... params) {
		// When isNetworkConnected is false, only the cached first page can be shown. If nothing is cached,
		// the no-network layout replaces the list.
		if(getBaseActivity().isNetworkConnected()){
			fetchPage(url, loading, internal, params);
		}else{
			// fall back to the cached first page
			listView.stopLoading();
			getBaseActivity().showToast(getString(R.string.not_network));
			String idName = "zheliFragment" ;
			String cahceString = getBaseActivity().loadSetting(idName);
			if(!StringUtils.isEmpty(cahceString)){
				// Passing updateCache false avoids rewriting the cache with the text just read
				// from it.
				onPageLoaded(cahceString, false);
			}else{
				// No cache: the spinner stops and the no-network layout is shown instead of the
				// list.
				refreshLayout.setRefreshing(false);
				refreshLayout.setVisibility(View.GONE);
				noNetLayout.setVisibility(View.VISIBLE);				
			}
		}
	}
	
	/**
	 * loading true calls the OrEmpty variants with null parameters and ignores params, while
	 * loading false passes params through. internal selects POST rather than GET either way.
	 */
	void fetchPage(String url,boolean loading, boolean internal,  NameValuePair... params){
		try{
			String result;
			if(loading) {
				if(internal) result = HttpUtils.httpPostOrEmpty(getActivity(), url, null);
				else result = HttpUtils.httpGetOrEmpty(getActivity(), url, null);
			} else {
				if(internal) result = HttpUtils.httpPost(getActivity(), url, params);
				else result = HttpUtils.httpGet(getActivity(), url, params);
		    }
	     	onPageLoaded(result, true);

		}catch(Exception e){
			// A thrown exception resets page and sends an empty response with updateCache false,
			// so the cached first page survives.
			page = firstPage;
			onPageLoaded("", false);
			e.printStackTrace();
		}
	}
	
	/**
	 * For a first page, the flag is cleared, the response is cached when updateCache is true,
	 * paging is re-enabled and the list is parsed as an initial load. Otherwise it is parsed as an
	 * append.
	 */
	public void  onPageLoaded(String response, boolean updateCache) {
		if(loadingFirst) {
			loadingFirst = false;
			if(updateCache) {
				String idName =  "zheliFragment";
				getBaseActivity().saveSetting(idName, response);
			}
			listView.setHasMore(true);
			loadFromCache(response,true);
		} else {
			loadFromCache(response,false);
		}
	}
	
	public void  loadFromCache(String result,boolean firstPage){
		// The page count is taken once, from a first-page response, while totalPages is still 0. A
		// parsed count of 3 gives totalPages 4.
		if(firstPage && totalPages ==0){
			int mpage = ArticleParser.getInstance(getActivity()).parsePageCount(result);
			totalPages = mpage  + 1;
		}
		List parsed = ArticleParser.getInstance(getActivity()).parsePostList(result);
		// Holding the lock across queueing and the showResults call keeps the lists in parse
		// order; showResults takes one per call.
		synchronized (pendingResults) {
			pendingResults.add(parsed);
			showResults(firstPage);
		}
	}
	public void showResults(boolean initialLoad) {
		synchronized (pendingResults) {
			if (!pendingResults.isEmpty()) pageResults = (List) pendingResults.poll();
		}
		// on the first load, jump once to a random page of the channel
		if(randomPending && totalPages >1){
			randomPending=false;
			// With totalPages 4, randompage comes from RandomUtils.randomInt(1, 3). Taking 3 gives
			// page 4 - 3 + 1 = 2.
			int randompage = RandomUtils.randomInt(1, totalPages-1);
			page =totalPages - randompage +1;
			Logger.debug("randompage page is : ",randompage+"");
			// The parsed page is discarded, and the random page's response is handled as a new
			// first page that replaces the list and the cache.
			loadingFirst = true;
			pageResults.clear();
			loadPage(getLizhiUrl(channelName,randompage),true,extended);
		}else{
			if(initialLoad) {
				if(pageResults != null && pageResults.size() > 0) {
					adapter.clearItems();
					adapter.addItems(pageResults);
					listView.setSelection(0);
					items.clear();
					items.addAll(pageResults);
					prevCount = 0;
					itemCount = items.size();
				} else {
					// An empty first page keeps the current list and shows an error toast.
					getBaseActivity().showToast(getString(R.string.httpError));
					itemCount = 0;
				}
			} else  {
				if( pageResults != null && pageResults.size() > 0){ 
					adapter.addItems(pageResults);
					prevCount = items.size();
					items.addAll(pageResults);
					itemCount =  items.size();
					listView.setHasMore(true);
				} else {
					itemCount = 0;
					// An empty append stops paging: page returns to firstPage and
					// ZheliNoMoreFooterRunnable runs 2000 ms later.
					page = firstPage;
		        	new Handler().postDelayed(new  ZheliNoMoreFooterRunnable(this),2000);
				}
			}


			listView.setFooterVisible(true);
			refreshLayout.setRefreshing(false);
			if(initialLoad) {
				listView.stopLoading();
			} else {
				// stopLoading is skipped after an append that returned no items.
				if(itemCount!=0){
					listView.stopLoading();
				}
			}
		}
	}
    /**
     * Saves the position to selectedIndex, then opens NewsDetailActivity_ with the item under
     * "newModle" and webMode under "mweb".
     */
    private void openDetail(int newsId, NewsItem item, boolean webMode) {
        Bundle localBundle = new Bundle();
        localBundle.putSerializable("newModle", item);
        this.selectedIndex = newsId;
        Intent localIntent = new Intent(getActivity(), NewsDetailActivity_.class);
        localIntent.putExtras(localBundle);
        localIntent.putExtra("mweb", webMode);
        startActivity(localIntent);
    }
	/**
	 * "collect" and "uncollect" both redraw the adapter, and anything else does nothing. Extras
	 * with an "action" string are required.
	 */
	protected void onFavoriteAction(Intent intent) {
		String action = intent.getExtras().getString("action");
		if(action.equals("collect")) {
			refreshAdapter();
		} else if(action.equals("uncollect")) {
			refreshAdapter();
		}
	}
	protected void refreshAdapter() {
		adapter.refresh();

	}
	/**
	 * Switches bottom auto-loading on for "open" and off for "close"; extras with an "action"
	 * string are required.
	 */
	protected void onAutoLoadAction(Intent intent) {
		String action = intent.getExtras().getString("action");

		if(action.equals("open")) {
			listView.setAutoLoadOnBottom(true);
		} else if(action.equals("close")) {
			listView.setAutoLoadOnBottom(false);
		}
	}
}
