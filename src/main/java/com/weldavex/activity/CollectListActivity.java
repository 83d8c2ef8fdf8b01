/*
 * Shows the user's collected news items as a paged list read from the local news store, with
 * pull-to-refresh, loading at the bottom of the list and a banner ad above it. initViews wires up
 * the views and starts the first load. loadNews calls requestPage, which reads a page from the
 * store and passes it to showNews, which then calls updateFooter. The flag firstLoad decides
 * whether showNews replaces the list or appends to it. page and firstPage pick the page that is
 * read, and newsList mirrors the adapter's rows so that a clicked position can find its item.
 */
package com.weldavex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weldavex.R;
import com.weldavex.adapter.AnimationAdapter;
import com.weldavex.adapter.NewsListAdapter;
import com.weldavex.bean.NewsItem;
import com.weldavex.database.NewsDao;
import com.weldavex.ads.AdManager;
import com.weldavex.widget.swiptview.SwipeListView;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收藏列表页
 */
public class CollectListActivity extends BaseActivity implements OnRefreshListener{
	
	/**
	 * Both are filled from the launching intent's extras when those keys are present.
	 */
	String keyword;
	boolean webMode;
	
	protected ImageView backButton;
	
	protected RelativeLayout adLayout;
	
	protected RelativeLayout noNetLayout;
	
	protected Button retryButton;
	
	protected SwipeRefreshLayout refreshLayout;
	
	protected SwipeListView listView;

	/**
	 * Kept in the same order as the adapter's rows, so openItem can index it with a list position.
	 */
	protected List newsList;
	protected HashMap itemMap;
	protected HashMap idMap;
	protected NewsListAdapter adapter;
	
	protected int openedPosition = 0;
	
	/**
	 * When true, the next showNews call replaces the list instead of appending to it. It is set
	 * before each reload and cleared by showNews.
	 */
	boolean firstLoad = false;

	private boolean pendingRefresh = true;

	/**
	 * The page number passed to the store. It falls back to firstPage when a read fails or returns
	 * nothing to append.
	 */
	int page = 1;
	int firstPage = 1;
	
	BannerView bannerView;
	
	String adTag = "showad";
	/**
	 * Start of the most recently appended batch within newsList. For example, with 10 items
	 * already shown and 5 more appended, this becomes 10 and totalCount becomes 15.
	 */
	private int newStartIndex = 0;
	private int totalCount = 0;
	
	private String adName = "Adwo native ad";

	protected void close() {
		finish();
	}

	public void initViews() {
		
         refreshLayout.setOnRefreshListener(this);
         // Converts 24dp to pixels with the display metrics, so the spinner stops that far below
         // the top edge.
         refreshLayout.setProgressViewOffset(false, 0,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
						getResources().getDisplayMetrics()));	
		
         refreshLayout.setRefreshing(true);
		
		SharedPreferences mPreferences = this.getSharedPreferences(
				"PREFS_LOADDATA", 0);
		// Defaults to true, so auto-loading at the bottom is turned off only when false was
		// stored. handleAutoLoadBroadcast can switch it later.
		boolean dataload = mPreferences.getBoolean(
				"PREFS_LOADDATA_STATE", true);
		
		if(!dataload){
			listView.setAutoLoadOnBottom(false);
		}
		
		
		AdManager.getInstance().setupRefreshLayout(refreshLayout);
		AdManager.getInstance().setupRefreshLayout(refreshLayout);
		AdManager.getInstance().setupListView(listView,this);
		
		
		// The list shows this animating wrapper, while items are still added and cleared through
		// adapter.
		com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter animAdapter = new AnimationAdapter(adapter);
		animAdapter.setAbsListView(listView);
		
		listView.setAdapter(animAdapter);
		
		// Set before loading so the result replaces the list. The footer stays hidden until
		// updateFooter(UPDATE_FIRST_PAGE) shows it.
		firstLoad = true;
		listView.setFooterVisible(false);
		loadNews(false);
		
		listView.setOnBottomListener(new CollectRefreshClickListener(this));
		
		loadBanner();
		
	}

	/**
	 * Hides the no-network panel, brings the list back and reloads from page 1 as a first load.
	 */
	void resetList() {
		noNetLayout.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		refreshLayout.setProgressViewOffset(false, 0,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
						getResources().getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
		
		page = 1;
		firstPage = 1;
		firstLoad = true;
		loadNews(false);
	}

	/**
	 * Must run before any load reaches showNews, which clears and fills these collections.
	 */
	public void setupLayout() {
		try{
		 newsList = new ArrayList();
		 itemMap = new HashMap();
		 idMap = new HashMap();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
	}
	
	 @Override
	    public void onDestroy() {
	    	System.out.println("AboutActivity.onDestroy()");
	       
			if (bannerView != null) {
				bannerView.destroy();
			}
			super.onDestroy();
	    }
	 
	 @Override
		public void onRefresh() {
		 // Waits 2000 ms before the runnable runs, posted on a Handler created on the calling
		 // thread.
		 new Handler().postDelayed(new CollectLoadRunnable(this), 2000);
			
		}

	/**
	 * Marks the item as read before opening it. The position must be within newsList.
	 */
	protected void openItem(int position) {
		NewsItem item = (NewsItem) newsList.get(position);
		item.setRead(true);
		openDetail(position, item);
	}

	/**
	 * If requestPage throws, both spinners stop and the no-network panel replaces the list.
	 */
	public void loadNews(boolean force) {
		try {			
			requestPage(force);
		} catch (Exception ex) {
			ex.printStackTrace();

			listView.onLoadComplete();
			showToast(getString(R.string.httpError));
			
			refreshLayout.setRefreshing(false);
			refreshLayout.setVisibility(View.GONE);
			noNetLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A forced read asks for everything up to the current page. A normal read asks for just that
	 * page. On an exception, showNews(null) shows the error panel for a first load, or ends paging
	 * otherwise.
	 */
	void requestPage(boolean force) {
		try {
			List newsList=null;
			if(force){
				newsList = NewsDao.getInstance(this).getNewsUpTo(page);
			}else{
				newsList = NewsDao.getInstance(this).getNewsPage(page);
			}
			
			showNews(newsList);
		} catch (Exception e) {			
			page = firstPage;
			showNews(null);
			
			e.printStackTrace();
		}
	}
	
	/**
	 * On a first load, null shows the error panel, an empty list shows the no-data panel, and
	 * anything else replaces the list. On later loads, a non-empty list is appended, and null or
	 * empty means there is nothing more.
	 */
	public void showNews(List newsList){

		if (firstLoad) {
			firstLoad = false;
			
			// Re-enabled on every first load because UPDATE_NO_MORE turns it off.
			listView.setHasMore(true);
			
			if (newsList != null) {

				adapter.clearItems();
				adapter.addItems(newsList);
				this.newsList.clear();
				this.newsList.addAll(newsList);
				
				if (newsList.size() == 0) {
					showToast(getString(R.string.not_data));
					
					refreshLayout.setRefreshing(false);
					refreshLayout.setVisibility(View.GONE);
					noNetLayout.setVisibility(View.VISIBLE);
					
					totalCount = 0;
				}else{
					newStartIndex = 0;
					totalCount = this.newsList.size();
				}

			} else {
				showToast(getString(R.string.httpError));
				
				refreshLayout.setRefreshing(false);
				refreshLayout.setVisibility(View.GONE);
				noNetLayout.setVisibility(View.VISIBLE);
			}

			updateFooter(UPDATE_FIRST_PAGE);

		} else {

			if (newsList != null && newsList.size()>0) {
				adapter.addItems(newsList);
				
				newStartIndex = this.newsList.size();
				this.newsList.addAll(newsList);
				
				totalCount = this.newsList.size();
				
				updateFooter(UPDATE_NORMAL);
			}else{
				totalCount = 0;
				page = firstPage;
				
				updateFooter(UPDATE_NO_MORE);
			}

	}
	
	}
	
	
	protected final int UPDATE_FIRST_PAGE = 1;
	protected final int UPDATE_NORMAL = 2;
	protected final int UPDATE_NO_MORE = 3;
	protected final int UPDATE_NETERROR = 4;
	/**
	 * First-page and normal updates act the same. No-more stops further bottom loads without
	 * touching the refresh spinner. A network error only shows a toast and ends the bottom load.
	 */
	protected void updateFooter(int type) {

		if (type == UPDATE_FIRST_PAGE) {

			listView.setFooterVisible(true);
			refreshLayout.setRefreshing(false);
			listView.onLoadComplete();
		} else if (type == UPDATE_NORMAL) {

			listView.setFooterVisible(true);
			refreshLayout.setRefreshing(false);
			listView.onLoadComplete();
		} else if (type == UPDATE_NO_MORE) {
			
			showToast(getString(R.string.drop_down_list_footer_no_more_text));
			
			listView.setHasMore(false);

			listView.onLoadComplete();
		} else if (type == UPDATE_NETERROR) {
			showToast(getString(R.string.not_network));

			listView.onLoadComplete();
		}

	}

	/**
	 * openedPosition is recorded even when the detail screen is not started, which happens when
	 * the item's source is empty.
	 */
	private void openDetail(int position, NewsItem item) {
		Bundle b = new Bundle();
		b.putSerializable("newModle", item);
		
		openedPosition = position;
		
		Intent intent = new Intent(this, NewsDetailActivity_.class);
		intent.putExtras(b);
		intent.putExtra("mweb", false);

		if (!StringUtil.isEmpty(item.getSource())) {
			this.startActivity(intent);
		}

	}

	/**
	 * true reloads everything up to the current page as a fresh first load. false lets the adapter
	 * rebuild its collected list, then copies it into newsList so positions stay aligned.
	 */
	protected void refreshCollect(boolean addOrRemove) {
		if (addOrRemove) {
			
			firstLoad = true;
			loadNews(true);
		} else {

			adapter.refreshCollected();
			
			newsList.clear();
			newsList.addAll(adapter.collected);
		}
	}

	/**
	 * Expects extras holding an "action" string. Values other than collect and uncollect are
	 * ignored.
	 */
	protected void handleCollectBroadcast(Intent intent) {
		Bundle extras = intent.getExtras();

		String action = extras.getString("action");

		if (action.equals("collect")) {
			refreshCollect(true);
		} else if (action.equals("uncollect")) {
			refreshCollect(false);
		} 

	}
	
	/**
	 * Switches auto-loading at the bottom on or off. Other action values change nothing.
	 */
	protected void handleAutoLoadBroadcast(Intent intent) {
		Bundle extras = intent.getExtras();

		String action = extras.getString("action");

		if (action.equals("open")) {
			listView.setAutoLoadOnBottom(true);
		} else if (action.equals("close")) {
			listView.setAutoLoadOnBottom(false);
		} 

	}

	
	
	/**
	 * The banner is added to adLayout before loadAD is called, refreshes on an interval of 30, and
	 * is destroyed in onDestroy.
	 */
	private void loadBanner() {
		bannerView = new BannerView(this, ADSize.BANNER,
				"YOUR_APP_ID", "YOUR_BANNER_POS_ID");
		bannerView.setRefresh(30);
		bannerView.setADListener(new CollectBannerListener(this));

		adLayout.addView(bannerView);

		bannerView.loadAD();
	}

}
