/*
 * Shows a paged post list with pull-to-refresh and loading on scroll, starting from a random page.
 * Page text flows from requestPage, which uses the network or the last saved response, through
 * fetchPage and onPageFetched to loadFromDb. On the first load, loadFromDb also reads the page
 * count into totalPages, then parses the posts and queues them in pendingResults for updateList.
 * On the first result with more than one page, updateList clears that list and requests a random
 * page, marked as a first page again; later results replace the list or are appended to it.
 * isLoadingFirstPage, randomPending and totalPages are the state these steps share.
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
import com.weldavex.adapter.NewsAdapter;
import com.weldavex.adapter.NewsAnimationAdapter;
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

public class GanenlizhiFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,LazyPagerListener{

	protected SwipeRefreshLayout swipeRefresh; 
	protected SwipeListView listView;
	protected RelativeLayout noNetLayout;
	protected Button refreshButton;
	protected NewsAdapter adapter;
	protected List items;
	protected HashMap pageCacheMap;
	protected HashMap urlCacheMap;
	protected int clickedPosition = 0;
	/**
	 * True while a request for page 1 or for the random page is pending; onPageFetched clears it
	 * and uses it to choose between replacing and appending.
	 */
	boolean isLoadingFirstPage =false;
	/**
	 * Passed as fetchPage's post flag and as the mweb extra for the detail screen.
	 */
	boolean sortByNew=false;
	/**
	 * Value that page is reset to when a fetch fails or a later page comes back empty.
	 */
	int startPage = 1;
	String channelName = "ganenlizhi";
	/**
	 * Page count plus one, read once from the first non-empty first-page result; 0 means it has
	 * not been read yet.
	 */
	int totalPages = 0;
	/**
	 * Stays true until updateList has made its one jump to a random page.
	 */
	private boolean randomPending = true;
	/**
	 * Last list taken from pendingResults; it keeps its value when the queue is empty.
	 */
	List newPageList = null;
	// parsed pages waiting to be shown, in the order their display was requested
	private final LinkedList pendingResults = new LinkedList();
	List pendingList = null;
	//增量更新使用，记录每次更新数据的位置
    private int newStartIndex = 0;
    private int newEndIndex = 0;
	private String adPlacement = "Adwo native ad";

	public void initCollections() {
		try {
			items = new ArrayList();
			pageCacheMap = new HashMap();
			urlCacheMap  = new HashMap();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setupList()
	{
		swipeRefresh.setOnRefreshListener(this);	
        swipeRefresh.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        swipeRefresh.setRefreshing(true);
        SharedPreferences preferences = getActivity().getSharedPreferences("PREFS_LOADDATA", Context.MODE_PRIVATE);
        // Automatic loading at the bottom of the list stays on unless the stored flag is false;
        // onSettingChanged can change it later.
        boolean channels = preferences.getBoolean("PREFS_LOADDATA_STATE", true);
		if(!channels)
		{
			listView.setAutoLoadOnBottom(false);
		}
		
		AdManager.getInstance().register(swipeRefresh);
		AdManager.getInstance().register(swipeRefresh);
		AdManager.getInstance().register(listView,getActivity());
		com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter animationAdapter = new NewsAnimationAdapter(adapter);
		animationAdapter.setAbsListView(listView);
		listView.setAdapter(animationAdapter);
			isLoadingFirstPage = true;
			// The footer stays hidden until updateList shows it after the first result.
			listView.setFooterVisible(false);
			// getLizhiUrl receives page minus 1, so page 1 is sent as 0; the random jump passes
			// randomPage unchanged.
			requestPage(getLizhiUrl(channelName,page-1),true,sortByNew);
			listView.setOnBottomListener(new GanenNextPageListener(this));
		
	}
 void showRefreshing() {
	 noNetLayout.setVisibility(View.GONE);
	 swipeRefresh.setVisibility(View.VISIBLE);
	 swipeRefresh.setProgressViewOffset(false, 0, (int) TypedValue
             .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                     .getDisplayMetrics()));
     swipeRefresh.setRefreshing(true);
		// Once the random jump has happened, randomPending stays false, so a refresh reloads index
		// 0 without jumping again.
		isLoadingFirstPage = true;
		page = 1;
		startPage = 1;
		requestPage(getLizhiUrl(channelName,page-1),true,sortByNew);
	}
	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		// The reload is posted with a 2000 ms delay through a Handler bound to the calling
		// thread's looper.
		handler.postDelayed(new GanenlizhiRefreshRunnable(this),2000);
	}
	
	protected void onItemClick(int position) {
		// sortByNew goes to the detail screen as its mweb flag.
		openDetail(position,(NewsItem) items.get(position),sortByNew);
	}
	
	// without network, fall back to the last cached response
	void requestPage(String url,boolean get,boolean post,NameValuePair... params) {
		if(getBaseActivity().isNetworkConnected()){
			fetchPage(url,get,post,params);
		}
		else{
			// Ends any pending bottom load. The saved response is stored under the key that
			// onPageFetched writes, and fromNetwork false keeps it from being saved again.
			listView.loadComplete();
			getBaseActivity().showToast(getString(R.string.not_network));
			String result = getBaseActivity().loadSetting("ganenlizhiFragment");
			if(!StringUtils.isEmpty(result)){
				onPageFetched(result,false);
			}else{
				swipeRefresh.setRefreshing(false);
				swipeRefresh.setVisibility(View.GONE);			
				noNetLayout.setVisibility(View.VISIBLE);	
			}
		}
	}
	
    void fetchPage(String url,boolean get,boolean post, NameValuePair... params) {
        try {

            // setupList and showRefreshing pass get true and sortByNew, which starts false, so
            // they reach the httpPostOrEmpty branch; params is used only in the two branches where
            // get is false.
            if(get){
            	if(post)
            	{
            		String result=HttpUtils.httpGetOrEmpty(getActivity(), url, null);
            		onPageFetched(result,true);
            	}
            	else
            	{
            		String result=HttpUtils.httpPostOrEmpty(getActivity(), url, null);            		
            		onPageFetched(result,true);
            	}
            }else{
            	if(post)
            	{
            		String result=HttpUtils.httpGet(getActivity(), url, params);
            		onPageFetched(result,true);
            	}
            	else
            	{
            		String result=HttpUtils.httpPost(getActivity(), url, params);            		
            		onPageFetched(result,true);
            	}
            }            
        } catch (Exception e) {
        	// On any exception, page goes back to startPage and an empty result is passed on, so
        	// the display path still runs.
        	page = startPage;
        	onPageFetched("",false);
            e.printStackTrace();
        }
    }

    public void onPageFetched(String result, boolean fromNetwork) {    	
    	 if(isLoadingFirstPage){ 
    			 isLoadingFirstPage = false;    			 
    			 // Only a first page from the network is saved; the random page also counts as a
    			 // first page, so it is saved too.
    			 if(fromNetwork) getBaseActivity().saveSetting("ganenlizhiFragment",result);    			 
    			 // Resets the list's has-more flag to true on every first page.
    			 listView.setHasMore(true);
    			 loadFromDb(result, true);
    			 
    	 }else{ 	        
 			loadFromDb(result, false);
 		}
    }    

	public void loadFromDb(String result, boolean loading) {
		// Reads the count only once: if parsePageCount returns 4, totalPages becomes 5, and later
		// first pages skip this step because totalPages is no longer 0.
		if (loading && totalPages == 0 && !StringUtils.isEmpty(result)) {
			totalPages = ArticleParser.getInstance(getActivity())
					.parsePageCount(result);
			totalPages += 1;
		}
		List parsed = ArticleParser.getInstance(getActivity()).parsePostList(
				result);
		// Queueing and the updateList call share the lock, so lists are taken in the order they
		// were parsed.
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
		// on the first load, jump once to a random page
		if (randomPending && totalPages > 1) {
			randomPending = false;
			// With totalPages 5 and a random value of 3, the request uses index 3 and page becomes
			// 5 - 3 + 1 = 3. The request is marked as a first page, so its result replaces the
			// list.
			int randomPage =  RandomUtils.randomInt(1, totalPages-1);
			page = totalPages - randomPage + 1;
			Logger.debug("randompage page is : ", randomPage + "");
			isLoadingFirstPage = true;
			newPageList.clear();
			requestPage(getLizhiUrl(channelName,randomPage),true,sortByNew);
		} else {
			if (loading) {
				// Replace mode: the list is scrolled to the top, and an empty result keeps the old
				// rows and shows an error toast.
				if (newPageList != null && newPageList.size() > 0) {
					adapter.clearItems();// clear adapter
					adapter.addItems(newPageList);
					listView.setSelection(0);
					items.clear();
					items.addAll(newPageList);
					newStartIndex = 0;
					newEndIndex = items.size();  
				} else {
					getBaseActivity().showToast(getString(R.string.httpError));
					newEndIndex = 0;
				}
			} else {
				// Append mode: a non-empty page also sets the has-more flag back to true.
				if (newPageList != null && newPageList.size() > 0) {
					adapter.addItems(newPageList);
	                newStartIndex = items.size();  
					items.addAll(newPageList);
                    newEndIndex = items.size(); 
                    listView.setHasMore(true);
				} else {
                    // An empty later page returns page to startPage and posts a runnable to run
                    // after 2000 ms.
                    newEndIndex = 0;
					page = startPage;
					Handler handler = new Handler();
					handler.postDelayed(new GanenlizhiNoMoreRunnable(this), 2000);
				}
			}
			
			listView.setFooterVisible(true);
			swipeRefresh.setRefreshing(false);
			// After an empty later page, loadComplete is not called here; newEndIndex 0 marks that
			// case.
			if (!loading) {
				if (newEndIndex != 0)
				{
					listView.loadComplete();
				}
			}else{
				listView.loadComplete();
			}
				
		}
	}
	/**
	 * Starts the detail screen for any item, passing the item under newModle and the mweb flag.
	 */
	private void openDetail(int position, NewsItem item,boolean mweb) {
		Bundle arg = new Bundle();
		arg.putSerializable("newModle", item);
		clickedPosition = position;
		Intent intent = new Intent(getActivity(),NewsDetailActivity_.class);
		intent.putExtras(arg);
		intent.putExtra("mweb",mweb);
		
		startActivity(intent);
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
	
	protected void refreshAdapter() {
		adapter.refresh();
	}
	
	protected void onSettingChanged(Intent intent) {
		Bundle bundle = intent.getExtras();
		String action = bundle.getString("action");		
		// open and close switch automatic bottom loading, the same setting setupList reads from
		// preferences; other actions change nothing.
		if(action.equals("open")){
			listView.setAutoLoadOnBottom(true);
		}else if(action.equals("close")){
			listView.setAutoLoadOnBottom(false);
		}
	}	
}
