/*
 * Shows one article channel as a pull-to-refresh list that grows one page at a time. initViews and
 * reloadFirstPage go through loadPage, which either fetches the page or replays the cached
 * first-page HTML. The response reaches onPageLoaded, which passes it to loadFromDb to be parsed
 * and queued, and showItems then takes the queued list into the adapter and newsList. The loading
 * flag marks the response that replaces the list and, on success, overwrites the cache; later
 * responses are appended. newsList holds the same rows as the adapter, so click positions can be
 * looked up in it.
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
import com.weldavex.adapter.AnimationAdapter;
import com.weldavex.adapter.NewsAdapter2;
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
import java.util.List;

/**
 * Shows one channel as a paged list. The first page's HTML is cached under
 * "JingdiansanwenFragment" and replayed when isNetworkConnected() is false. JingdiansanwenFragment_ moves
 * fetching and parsing to a background executor and posts list updates to the main thread.
 */
public class JingdiansanwenFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,LazyPagerListener{

	/**
	 * True from the moment a first-page load is requested until onPageLoaded sees its response;
	 * that response clears the list and is cached, and every other response is appended.
	 */
	boolean loading = false;
	private boolean firstLoad = true;
	boolean refreshing = false;
	protected int clickedPosition = 0;
	/**
	 * Value that page is rolled back to when a fetch throws or a further page comes back empty;
	 * reloadFirstPage resets both to 1.
	 */
	int page2 = 1;
	
	protected RelativeLayout noNetLayout;
	protected SwipeRefreshLayout refreshLayout;
	protected SwipeListView listView;
	protected NewsAdapter2 adapter;
	protected List newsList;
	List loadedItems = null;
	/**
	 * Queue of parsed pages between loadFromDb and showItems, guarded by this fragment's lock;
	 * showItems removes index 0, so pages are shown in the order they were parsed.
	 */
	List pendingItems = null;
	protected HashMap hashMapA;
	protected HashMap hashMapB;
	protected Button refreshButton;
	private int insertStart = 0;
	private int insertCount = 0;
	NewsItem currentItem = null;
	private String adTag = "afp ad";
	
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
		refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
						getResources().getDisplayMetrics()));
		refreshLayout.setRefreshing(true);

		// Auto-loading at the bottom of the list stays on unless PREFS_LOADDATA_STATE is stored as
		// false; a missing value counts as true.
		SharedPreferences updateSharedPrefences = getBaseActivity()
				.getSharedPreferences("PREFS_LOADDATA", Context.MODE_PRIVATE);
		boolean currState = updateSharedPrefences.getBoolean(
				"PREFS_LOADDATA_STATE", true);
		if (!currState) {
			listView.setAutoLoadOnBottom(false);
		
		}
		 AdManager.getInstance().setUp(refreshLayout);
		 AdManager.getInstance().setUp(refreshLayout);
		 AdManager.getInstance().setUp(listView, getActivity());
	    com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter animadapter = new AnimationAdapter(adapter);
	    animadapter.setAbsListView(listView); 
		listView.setAdapter(animadapter);
		// Set before the request so the first response clears the list and is cached rather than
		// appended.
		loading = true;
		// refreshing is passed as usePost, so the first page is fetched with GET while it is
		// false.
		loadPage(getSanwenNetUrl("sanwen/", page), refreshing);
		listView.setOnBottomListener(new JingdiansanwenLoadMoreClickListener(this));
	}

	void reloadFirstPage() {
		noNetLayout.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
						getResources().getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
		page = 1;
		page2 = 1;
		loading = true;
		loadPage(getSanwenNetUrl("sanwen/", page), refreshing);
		// Scrolls back to the top so the reloaded first page is shown from its first row.
		listView.setSelection(0);
	}
	
	@Override
	public void onRefresh() {
		// A Handler built with no looper uses the calling thread's looper, so SanwenRefreshTask
		// runs on that thread 2000 ms later.
		Handler handler = new Handler();
		handler.postDelayed(new SanwenRefreshTask(this), 2 * 1000);
	}

	/**
	 * When isNetworkConnected() is false, nothing is fetched. The cached HTML is replayed with success =
	 * false so it is not saved again. With no cache, the no-network layout replaces the list.
	 */
	final void loadPage(String url, boolean usePost) {
		if(getBaseActivity().isNetworkConnected()){
			fetchPage(url, usePost);
		}else{
			// Ends the list's load-more state at once, because no response will arrive to do it.
			listView.onLoadComplete();
			getBaseActivity().showToast(getString(R.string.not_network));
			
			// fall back to the last cached page
			String responseHtml = getBaseActivity().loadSetting("JingdiansanwenFragment");
			// Replayed with success false so onPageLoaded does not write the same HTML back to the
			// cache; with loading true it still replaces the list.
			if(!StringUtils.isEmpty(responseHtml)){
				onPageLoaded(responseHtml, false);
			}else{
				refreshLayout.setRefreshing(false);
				refreshLayout.setVisibility(View.GONE);
				noNetLayout.setVisibility(View.VISIBLE);

			}
		}
	}

	/**
	 * Runs the request and hands the body to onPageLoaded with success true; usePost chooses POST
	 * over GET, and no parameters are sent.
	 */
	void fetchPage(String url, boolean usePost) {
		try {
			String responseHtml = "";
			if (usePost) {
				responseHtml = HttpUtils.httpPostOrEmpty(getActivity(), url, null);
			} else {
				responseHtml = HttpUtils.httpGetOrEmpty(getActivity(), url, null);
			}
			onPageLoaded(responseHtml, true);
		} catch (Exception e) {
			// On any exception page is rolled back to page2 and an empty body is passed on with
			// success false, so the list still finishes its refresh or load-more and nothing is
			// cached.
			page = page2;
			onPageLoaded("", false);
			e.printStackTrace();
		}
	}


	public void onPageLoaded(String html, boolean success) {
		if (loading) {
			loading = false;
			if(success){
				getBaseActivity().saveSetting("JingdiansanwenFragment", html);
			}
			loadFromDb(html, true);
		} else {
			loadFromDb(html, false);
		}
	}

	/**
	 * Parses the HTML, queues the result and calls showItems while still holding the lock, so each
	 * call queues one list before asking for one to be shown.
	 */
	public void loadFromDb(String html, boolean clear) {
		List items = ArticleParser.getInstance(getActivity())
				.parseCategoryList(html);
		synchronized (this) {
			if (pendingItems == null) {
				pendingItems = new ArrayList();
			}
			pendingItems.add(items);
			showItems(clear);
		}
	}

	public void showItems(boolean clear) {
		synchronized (this) {
			// Takes the oldest queued list; loadFromDb queues one before each call it makes.
			loadedItems = (List) pendingItems.remove(0);
		}
		// A clearing load replaces both the adapter rows and newsList; an empty first page leaves
		// the old rows in place and shows the HTTP error toast.
		if (clear) {
			if (loadedItems != null && loadedItems.size() > 0) {
				adapter.clearItems();
				adapter.addItems(loadedItems);
				newsList.clear();
				newsList.addAll(loadedItems);
				insertStart = 0;
				insertCount = newsList.size();
			} else {
				getBaseActivity().showToast(getString(R.string.httpError));
				insertCount = 0;
			}

		} else {
			if (loadedItems != null && loadedItems.size() > 0) {
				adapter.addItems(loadedItems);
				// insertStart records where the appended rows begin: with 20 rows shown and 10 new
				// ones it becomes 20.
				insertStart = newsList.size();
				newsList.addAll(loadedItems);
				insertCount = newsList.size();

			} else {
				// An empty further page means nothing more was found, so page returns to page2 and
				// SanwenNoMoreTask runs 2000 ms later.
				insertCount = 0;
				page = page2;
				Handler handler = new Handler();
				handler.postDelayed(new SanwenNoMoreTask(this), 2 * 1000);
			}
		}
		 listView.setFooterVisible(true);

		refreshLayout.setRefreshing(false);
		listView.onLoadComplete();
	}
	
	protected void onItemClick(int position){
		Log.d("Click position is ", "Click position is " + position);
		// The clicked position is looked up in newsList, which receives the same items in the same
		// order as the adapter.
		NewsItem item = (NewsItem) newsList.get(position);
		this.onSanwenItemClick(position, item, false);
	}
	
	private void onSanwenItemClick(int position, NewsItem item, boolean isWebMode) {
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("newModle", item);
		clickedPosition = position;
		Intent intent = new Intent(getActivity(), NewsDetailActivity_.class);
		intent.putExtras(mBundle);
		intent.putExtra("mweb", isWebMode);
		
		// The detail screen opens only for items with a non-empty source; other clicks are
		// recorded in clickedPosition and do nothing else.
		String mkw = item.getSource();
		if(!StringUtils.isEmpty(mkw)){
			startActivity(intent);	
		}
	}

	/**
	 * Both "collect" and "uncollect" redraw the rows, and any other action is ignored; the intent
	 * must carry extras with an "action" string.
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
	
	/**
	 * Every action, "normal" or not, ends in the same redraw.
	 */
	protected void onNormalBroadcast(Intent intent) {
		Bundle extras = intent.getExtras();
		String action = extras.getString("action");
		if (action.equals("normal")) {
			refreshList();
		} else{
			refreshList();
		}
	}

	protected void refreshList() {
		adapter.refresh();
		
	}
	
}
