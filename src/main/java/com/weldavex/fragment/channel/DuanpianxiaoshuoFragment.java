/*
 * Shows a paged list of articles with pull-to-refresh and loading on scroll. setupList or
 * showRefreshing asks for page 1. requestPage then chooses the network or the last saved response,
 * and fetchPage hands the text to onPageFetched. onPageFetched saves a first page that came from
 * the network and calls loadFromDb, which parses the text and queues the list in pendingResults
 * before calling updateList. updateList takes one queued list and either replaces the shown rows
 * or appends to them, then stops the refresh and load indicators. isLoadingFirstPage is the shared
 * flag that tells each step which of the two modes a result belongs to.
 */
package com.weldavex.fragment.channel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.weldavex.R;
import com.weldavex.activity.NewsDetailActivity_;
import com.weldavex.adapter.NewsAdapter2;
import com.weldavex.adapter.NewsAnimationAdapter;
import com.weldavex.bean.NewsItem;
import com.weldavex.database2.ArticleParser;
import com.weldavex.fragment.BaseFragment;
import com.weldavex.ads.AdManager;
import com.weldavex.network.HttpUtils;
import com.weldavex.utils.StringUtils;
import com.weldavex.widget.lazypager.LazyPagerListener;
import com.weldavex.widget.swiptview.SwipeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class DuanpianxiaoshuoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,LazyPagerListener {
	
	protected SwipeRefreshLayout swipeRefresh; 
	protected SwipeListView listView;
	protected RelativeLayout noNetLayout;
	protected Button refreshButton;
	protected HashMap pageCacheMap;
	protected HashMap urlCacheMap;
	protected NewsAdapter2 adapter;
	/**
	 * Holds the same rows as the adapter, in the same order; onItemClick indexes into it, so it
	 * must change together with the adapter, as updateList does.
	 */
	protected List items;
	/**
	 * Position of the item last opened through openDetail.
	 */
	protected int clickedPosition = 0;
	/**
	 * Set true before each request for page 1 and cleared by onPageFetched, which uses it to
	 * choose between replacing and appending.
	 */
	boolean isLoadingFirstPage =false;
	private boolean loadFromCache = true;
	/**
	 * Passed as the get flag to requestPage; while it is false, fetchPage takes the
	 * httpPostOrEmpty branch.
	 */
	boolean forceRefresh = false;
	/**
	 * Value that page is reset to when a fetch fails or a later page comes back empty.
	 */
	int startPage = 1;
	/**
	 * Last list taken from pendingResults; it keeps its value when the queue is empty, so
	 * updateList then works on the previous list.
	 */
	List newPageList = null;
	// parsed pages waiting to be shown, in the order their display was requested
	private final LinkedList pendingResults = new LinkedList();
	List pendingList = null;
	/**
	 * newStartIndex and newEndIndex bound the rows added by the latest updateList: appending 10
	 * rows to 20 gives 20 and 30; newEndIndex is 0 when nothing was added.
	 */
	private int newStartIndex = 0;
    private int newEndIndex = 0;
	NewsItem lastItem = null;
	private String adPlacement = "afp ad";

	/**
	 * Must run before any page is shown, because updateList and onItemClick use items.
	 */
	public void initCollections() {
		try {
			items = new ArrayList();
			pageCacheMap = new HashMap();
			urlCacheMap  = new HashMap();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs swipeRefresh, listView and adapter to be set first; it shows the spinner at once, then
	 * wires the adapter and requests page 1.
	 */
	public void setupList()
	{
		swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        swipeRefresh.setRefreshing(true);
        SharedPreferences preferences = getBaseActivity().getSharedPreferences("PREFS_LOADDATA", Context.MODE_PRIVATE);
        // Automatic loading at the bottom of the list stays on unless the stored flag is false;
        // the default is true.
        boolean channels = preferences.getBoolean("PREFS_LOADDATA_STATE", true);
		if(!channels)
		{
			listView.setAutoLoadOnBottom(false);
		}
		
		AdManager.getInstance().register(swipeRefresh);
		AdManager.getInstance().register(swipeRefresh);
		AdManager.getInstance().register(listView,getActivity());
		// The list view gets the animation wrapper around adapter, while updateList keeps adding
		// rows to adapter itself.
		com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter animationAdapter = new NewsAnimationAdapter(adapter);
		animationAdapter.setAbsListView(listView);
		listView.setAdapter(animationAdapter);
			// Set before the request so that the result replaces the list instead of being
			// appended.
			isLoadingFirstPage = true;
			requestPage(getSanwenNetUrl("novel/", page), forceRefresh);
			listView.setOnBottomListener(new DuanpianxiaoshuoNextPageListener(this)); 
		
	}
 void showRefreshing() {
	 noNetLayout.setVisibility(View.GONE);
	 swipeRefresh.setVisibility(View.VISIBLE);
	 swipeRefresh.setProgressViewOffset(false, 0, (int) TypedValue
               .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                       .getDisplayMetrics()));
       swipeRefresh.setRefreshing(true);

		// Resets paging to page 1 and marks the request as a first page, so the result replaces
		// the list.
		page = 1;
		startPage = 1;
		isLoadingFirstPage = true;
		requestPage(getSanwenNetUrl("novel/", page), forceRefresh);
		listView.setSelection(0);
		
	}
	@Override
	public void onRefresh() {
		// The reload is posted with a 2000 ms delay through a Handler bound to the calling
		// thread's looper.
		Handler handler = new Handler();
		handler.postDelayed(new DuanpianxiaoshuoReloadTask(this),2000);
	}
	// without network, fall back to the last cached response
	final void requestPage(String url,boolean get) {
		if(getBaseActivity().isNetworkConnected()){
			fetchPage(url,get);}		
		else{
			// Ends any pending bottom load. A saved response goes to onPageFetched with
			// fromNetwork false, so it is not saved again; with none saved, the no-network panel
			// replaces the list.
			listView.loadComplete();			
			getBaseActivity().showToast(getString(R.string.not_network));
			String result = getBaseActivity().loadSetting("DuanpianxiaoshuoFragment");
			if(!StringUtils.isEmpty(result)){
				onPageFetched(result,false);
			}else{
				swipeRefresh.setRefreshing(false);
				swipeRefresh.setVisibility(View.GONE);			
				noNetLayout.setVisibility(View.VISIBLE);	
			}
		}
	}
	
    void fetchPage(String url,boolean get) {
        try {
        	
            if(get){
            	String result = HttpUtils.httpGetOrEmpty(getActivity(), url, null);
            	onPageFetched(result,true);
            	
            }else{
            	String result = HttpUtils.httpPostOrEmpty(getActivity(), url, null);
            	onPageFetched(result,true);
            }           
        } catch (Exception e) {
        	// On any exception, page goes back to startPage and an empty result is passed on with
        	// fromNetwork false, so the normal display path still runs.
        	page = startPage;
        	onPageFetched("",false);
            e.printStackTrace();
        }
    }

    public void onPageFetched(String result, boolean fromNetwork) {    	
    	 if(isLoadingFirstPage){ 
    			 isLoadingFirstPage = false;    			 
    			 // Only a first page from the network is saved, under the same key that
    			 // requestPage reads when offline.
    			 if(fromNetwork) getBaseActivity().saveSetting("DuanpianxiaoshuoFragment",result);    			 
    			 loadFromDb(result, true);
    	 }else{ 	        
 			loadFromDb(result, false);
 		}
    }

    public void loadFromDb(String result, boolean loading) {
		List parsed = ArticleParser.getInstance(getActivity()).parseCategoryList(
				result);
		
		// Queueing and the updateList call share the lock, so lists are taken in the order they
		// were parsed; loading passes through as the choice between replacing and appending.
		synchronized (pendingResults) {
			pendingResults.add(parsed);
			updateList(loading);
		}
    }
    
	public void updateList(boolean loading) {
		synchronized (pendingResults) {
			if (!pendingResults.isEmpty()) {
				newPageList = (List) pendingResults.poll();
			}
		}
		// Replace mode: an empty first page keeps the old rows and shows an error toast.
		if (loading) {
			if (newPageList != null && newPageList.size() > 0) {
				adapter.clearItems();// clear adapter
				adapter.addItems(newPageList);
				items.clear();
				items.addAll(newPageList);
				newStartIndex = 0;
				newEndIndex = items.size();  
			} else {
				getBaseActivity().showToast(getString(R.string.httpError));
				newEndIndex = 0;
			}
		} else {
			// Append mode: an empty page means there is nothing more; page returns to startPage
			// and a task is posted to run after 2000 ms.
			if (newPageList != null && newPageList.size() > 0) {
				adapter.addItems(newPageList);
                newStartIndex = items.size();  
				items.addAll(newPageList);
                newEndIndex = items.size(); 
			} else {
                newEndIndex = 0;
				page = startPage;
				Handler handler = new Handler();
				handler.postDelayed(new DuanpianxiaoshuoNoMoreTask(this), 2000);
			}
		}
		
		listView.setFooterVisible(true);
		swipeRefresh.setRefreshing(false);
		listView.loadComplete();
        
	}

	protected void onItemClick(int position) {
		Log.d("Click position is ", "Click position is " + position);
		openDetail(position, (NewsItem) items.get(position), false);
		
	}

	/**
	 * The item goes in as a Serializable extra under newModle, along with the mweb flag; the
	 * detail screen opens only when the item has a non-empty source, but clickedPosition is
	 * recorded either way.
	 */
	private void openDetail(int position, NewsItem item,boolean misweb) {
		Bundle arg = new Bundle();
		arg.putSerializable("newModle", item);
		clickedPosition = position;
		Intent intent = new Intent(getActivity(),NewsDetailActivity_.class);
		intent.putExtras(arg);
		intent.putExtra("mweb",misweb);
		if(!StringUtils.isEmpty(item.getSource())){
			startActivity(intent);
		}
		
	}
	
	/**
	 * Collect and uncollect broadcasts redraw the rows; other actions are ignored.
	 */
	protected void onActionUpdate(Intent intent) {
		Bundle bundle = intent.getExtras();
		String action = bundle.getString("action");		
		if(action.equals("collect")){
			refreshAdapter();
		}else if(action.equals("uncollect")){
			refreshAdapter();
		}
	}
	
	protected void onSettingChanged(Intent intent) {
		Bundle bundle = intent.getExtras();
		String action = bundle.getString("action");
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
