/*
 * Shows the "renshengganwu" channel as a pull-to-refresh news list built from paged HTML. A load
 * runs through loadWithNetworkCheck, fetchPage, onPageFetched and loadFromDatabase, which parses
 * the HTML and queues the parsed items; populateList then takes the oldest queued batch and either
 * replaces the list or appends to it. The loading flag, set before a request, decides which: the
 * result consumed while it is set is handled as a replacing load, and every later one appends.
 * setupViews must run only after the view fields are assigned, since it dereferences them and
 * starts the first load. With no network, the last saved HTML is replayed if there is one.
 */
package com.weldavex.fragment.channel;

import android.app.Activity;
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
import com.weldavex.widget.swiptview.SwipeListView.OnBottomListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;

public class RenshengganwuFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LazyPagerListener {

	protected SwipeRefreshLayout refreshLayout;
	
	protected SwipeListView newsListView;

	protected Button webRefreshButton;
	
	protected RelativeLayout noNetLayout;
	
	protected NewsAdapter adapter;
	protected List newsList;
	protected HashMap cacheMap;
	protected HashMap extraCache;
	protected int selectedPosition = 0;
    /**
     * True while the next fetched page should replace the list rather than append; onPageFetched
     * clears it when it consumes that page.
     */
    boolean loading =  false;
    /**
     * Makes fetchPage use POST instead of GET, and is passed on to the detail screen.
     */
    boolean mWeb = false;
    /**
     * Value that page falls back to when a fetch fails or an append comes back empty.
     */
    int firstPage = 1;
    String channelName = "renshengganwu";
    /**
     * Parsed page count plus one; 0 means not yet known, so only the first replacing load computes
     * it.
     */
    int maxPage = 0;
    /**
     * Cleared after the single random-page jump in populateList.
     */
    private boolean randomPending = true;
    /**
     * Batch most recently taken from pendingResults by populateList.
     */
    List fetchedList = null;
    List spareList = null;
    // parsed pages waiting to be shown, in the order their display was requested
    private final LinkedList pendingResults = new LinkedList();
    /**
     * Index in newsList where the most recently appended batch starts; 0 after a replace.
     */
    private int appendStart = 0;
    /**
     * Size of newsList after the last load that had items, or 0 when the last load yielded
     * nothing; after an append it decides whether load completion is signalled.
     */
    private int itemCount = 0;
    private String nativeAdName = "Adwo native ad";

	public void initLists() {
		try {
			newsList = new ArrayList<>();
			cacheMap = new HashMap<>();
			extraCache = new HashMap<>();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    /**
     * Both "collect" and "uncollect" redraw the adapter so rows show the changed state; any other
     * action is ignored.
     */
    protected void onNewsUpdated(Intent intent) {
        Bundle bundle = intent.getExtras();
        String action = bundle.getString("action");

		if (action.equals("collect")) {
			notifyDataChanged();
		} else if (action.equals("uncollect")){
			notifyDataChanged();
		}
    }
    
    /**
     * Turns auto-loading at the list bottom on for "open" and off for "close"; any other action
     * leaves it as it is.
     */
    protected void onAutoLoadChanged(Intent intent) {
        Bundle bundle = intent.getExtras();
        String action = bundle.getString("action");

		if (action.equals("open")) {
			newsListView.setAutoLoadOnBottom(true);
		} else if (action.equals("close")){
			newsListView.setAutoLoadOnBottom(false);
		}
    }
	
	public void setupViews() {
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
		
		// The preference defaults to true, so auto-load is switched off only when false was stored
		// explicitly.
		SharedPreferences preferences = getActivity().getSharedPreferences("PREFS_LOADDATA", Activity.MODE_PRIVATE);
		boolean loadData = preferences.getBoolean("PREFS_LOADDATA_STATE", true);
		
		if(!loadData)
		{
			newsListView.setAutoLoadOnBottom(false);
		}
		AdManager.getInstance().setupRefreshLayout(refreshLayout);
		AdManager.getInstance().setupRefreshLayout(refreshLayout);
		AdManager.getInstance().setupListView(newsListView, getActivity());
		// The list shows the adapter through an AnimationAdapter wrapper, while populateList feeds
		// items into the inner adapter.
		AnimationAdapter animAdapter = new AnimationAdapter(adapter);
		animAdapter.setAbsListView(newsListView);
		newsListView.setAdapter(animAdapter);
		
		// Set before the request so the first page replaces the list instead of being appended.
		loading = true;
		newsListView.setFooterVisible(false);
		loadWithNetworkCheck(getLizhiUrl(channelName, page - 1), true, mWeb);
		
		newsListView.setOnBottomListener(new RenshengganwuLoadMoreClickListener(this));
	}
	
	/**
	 * Retry from the no-network screen: shows the list again, resets page and firstPage to 1 and
	 * sets loading so the result replaces whatever is shown.
	 */
	void resetAndReload()
	{
		noNetLayout.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));		
		refreshLayout.setRefreshing(true);
		
		loading = true;
		page = 1;
		firstPage = 1;
		loadWithNetworkCheck(getLizhiUrl(channelName, page-1), true, mWeb);
	}
	
	@Override
	public void onRefresh() 
	{
		// Waits 2000 ms on the calling thread's looper before running the refresh task.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				new RenshengganwuRefreshTask(RenshengganwuFragment.this).run();
			} 
		}, 2000);
	}

	/**
	 * The click position indexes newsList directly, so newsList must stay in the same order as the
	 * adapter's items.
	 */
	protected void openItemAt(int position) {
		openNewsDetail(position, (NewsItem) this.newsList.get(position), mWeb);
	}
	
	/**
	 * Takes HTML despite the parameter name. On the first replacing load it reads the page count,
	 * so a count of 4 gives maxPage 5; it then parses the post list, queues it and asks
	 * populateList to show it.
	 */
	public void loadFromDatabase(String dbName, boolean flag) {
		if (flag && maxPage == 0)
		{
		     maxPage = ArticleParser.getInstance(getActivity()).parsePageCount(dbName);
		     maxPage = maxPage + 1;
		}
		List parsed = ArticleParser.getInstance(getActivity()).parsePostList(dbName);
		// Queuing and requesting display under one lock keeps batches in request order for
		// populateList's poll.
		synchronized (pendingResults) {
			pendingResults.add(parsed);
			populateList(flag);
		}
	}
	
	/**
	 * With no network it completes the bottom loader, shows a toast and replays the HTML saved
	 * under "renshengganwuFragment" as an unsaved result; with nothing saved it hides the list and
	 * shows the no-network layout.
	 */
	private void loadWithNetworkCheck(String url, boolean cachable, boolean m, NameValuePair... nameValuePairs)
	{
		if (getBaseActivity().isNetworkConnected())
		{
			fetchPage(url, cachable, m, nameValuePairs);
		}
		else
		{
			newsListView.onLoadComplete();
			getBaseActivity().showToast(getString(R.string.not_network));
			String html = getBaseActivity().loadSetting("renshengganwuFragment");
			if (!StringUtils.isEmpty(html))
			{
				onPageFetched(html, false);
			}
			else
			{
				refreshLayout.setRefreshing(false);
				refreshLayout.setVisibility(View.GONE);
				noNetLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * With checkcache set, the OrEmpty variants are called and nameValuePairs are not sent;
	 * otherwise the pairs go with the request. nomobile picks POST over GET.
	 */
	void fetchPage(String url, boolean checkcache, boolean nomobile, NameValuePair... nameValuePairs)
	{
		try {
			String html;
			if (checkcache) {
				if (nomobile)
					html = HttpUtils.httpPostOrEmpty(getActivity(), url, null);
				else
					html = HttpUtils.httpGetOrEmpty(getActivity(), url, null);
			} else {
				if (nomobile)
					html = HttpUtils.httpPost(getActivity(),url,nameValuePairs);
				else
					html = HttpUtils.httpGet(getActivity(),url,nameValuePairs);
			}
			onPageFetched(html, true);

		} catch (Exception e) { 
			// On any failure page falls back to firstPage and an empty string is passed on, so
			// populateList ends up with an empty batch.
			page = firstPage;
			onPageFetched("", false);
			e.printStackTrace();
		} 
	}
	
	/**
	 * Only the result consumed while loading is set is saved for offline use and replaces the
	 * list; the rest are appended.
	 */
	public void onPageFetched(String html, boolean saving) {

		if (loading)
		{
			loading = false;

			if (saving)
			{
				getBaseActivity().saveSetting("renshengganwuFragment", html);
			}

	        newsListView.setHasMore(true);
  	        loadFromDatabase(html, true);
		}
		else
		{
			loadFromDatabase(html, false);
		}

	}
	
	/**
	 * Takes one queued batch; if the queue is empty, the previous fetchedList is used again.
	 */
	public void populateList(boolean flag) {
		synchronized (pendingResults) {
			if (!pendingResults.isEmpty()) {
				fetchedList = (List) pendingResults.poll();
			}
		}

		int l = 0;
		// On the first load with several pages, jump once to a random page
		if (randomPending && maxPage > 1)
		{
			randomPending = false;
			
			  // With maxPage 5 and l = 2, page becomes 5 - 2 + 1 = 4 while the URL for l is
			  // requested; the batch just parsed is cleared, and loading is set so the random page
			  // replaces the list.
			  l = RandomUtils.randomInt(1, maxPage - 1);
	    	  final int m = l;
	    	  int n = maxPage - m + 1;
	    	  page = n;
	    	  Logger.debug("randompage page is : ", "" + l);
	    	  loading = true;
	    	  fetchedList.clear();
	    	  loadWithNetworkCheck(getLizhiUrl(channelName, l),true, mWeb);
		}
		else
		{
	  	  		// A replacing load clears the list, refills it and scrolls to the top; an empty
	  	  		// batch only shows an HTTP error toast and keeps the old items.
	  	  		if (flag) {
	  				if (fetchedList != null && fetchedList.size() > 0)
	  				{
	  					adapter.clearItems();
	  					adapter.addItems(fetchedList);
	  					newsListView.setSelection(0);
	  					newsList.clear();
	  					newsList.addAll(fetchedList);
	  					appendStart = 0;
	  					itemCount = newsList.size();
	  				}
	  				else
	  				{
	  					getBaseActivity().showToast(getString(R.string.httpError));
		  				itemCount = 0;				
	  				}
	  			} else {
	  				// An append records where the new batch starts; an empty batch resets page to
	  				// firstPage and runs the no-more task after 2000 ms.
	  				if (fetchedList != null && fetchedList.size() > 0)
	  				{
	  					adapter.addItems(fetchedList);
	  					appendStart = newsList.size();
	  					newsList.addAll(fetchedList);
	  					itemCount = newsList.size();
	  					newsListView.setHasMore(true);
	  				}
	  				else
	  				{
	  	  				itemCount = 0;
	  	  				page = firstPage;
	  					Handler handler = new Handler();
	  					handler.postDelayed(new Runnable() 
	  					{
	  						@Override
	  						public void run() 
	  						{
	  						new RenshengganwuNoMoreRunnable(RenshengganwuFragment.this).run();
	  						} 
	  					}, 2000);
	  					
	  				}
	  			}
	
	  			newsListView.setFooterVisible(true);
	  			refreshLayout.setRefreshing(false);
	  			// After an empty append onLoadComplete is skipped, which leaves the bottom loader
	  			// to the delayed no-more task.
	  			if(!flag) {
	  				if (itemCount != 0)
	  					newsListView.onLoadComplete();
	  			}
	  			else {
	  				newsListView.onLoadComplete();
	  			}
		}
	}
	
	public void notifyDataChanged() 
	{
		adapter.refresh();
	}
	
	/**
	 * Sends the item as the serializable "newModle" extra and mWeb as "mweb", and remembers the
	 * clicked position in selectedPosition.
	 */
	private void openNewsDetail(int position, NewsItem newsItem, boolean mWeb) 
	{
		Bundle bundle = new Bundle();
		bundle.putSerializable("newModle", newsItem);
		selectedPosition = position;
		Intent intent = new Intent(getActivity(), NewsDetailActivity_.class);
		intent.putExtras(bundle);
		intent.putExtra("mweb", mWeb);
        startActivity(intent);
	}
	
	
}
