/*
 * Shows a paged, sortable article list with pull-to-refresh, a sort popup and a banner. initView
 * wires the list and popup, then requests the first page. fetchData issues the request, and
 * handleResponse may convert the body before loadFromDb parses it. The parsed result is queued in
 * pendingResults and taken out by showData. isRefreshing decides whether a page replaces the list
 * or is appended. page and lastPage are rolled back when a fetch fails or an appended page comes
 * back empty. Tapping an item opens NewsDetailActivity_ with the item under "newModle" and offline
 * under "mweb".
 */
package com.weldavex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.weldavex.R;
import com.weldavex.adapter.NewsAdapter;
import com.weldavex.adapter.NewsAnimationAdapter;
import com.weldavex.bean.NewsItem;
import com.weldavex.database2.ArticleParser;
import com.weldavex.ads.AdManager;
import com.weldavex.network.HttpUtils;
import com.weldavex.utils.RandomUtils;
import com.weldavex.widget.swiptview.SwipeListView;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class NewsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener 
{
	protected Button filterButton;
	protected Button refreshButton;
	protected SwipeListView listView;
	protected SwipeRefreshLayout refreshLayout;
	protected RelativeLayout noNetLayout;
	protected  RelativeLayout adLayout;
	protected ImageView backImage;
	
	PopupWindow popupWindow; private ListView popupListView;

	protected NewsAdapter newsAdapter;
	protected List newsList;
	/**
	 * Records the last tapped position in openDetail, even when no activity is started.
	 */
	protected int selectedPosition = 0;
	boolean isRefreshing = false;
	BannerView bannerView;
	String channel;
	/**
	 * offline is passed both as requestData's mobile argument and as the detail screen's "mweb"
	 * extra.
	 */
	boolean offline;
	/**
	 * When true, responses go through RandomUtils.convert and parseCpList; when false, they go
	 * straight to parseSearchResults.
	 */
	boolean encodeUrl = true;
	protected HashMap listCacheMap;
	protected HashMap detailCacheMap;
	/**
	 * page goes back to lastPage when a fetch throws or an appended page is empty, and reload
	 * resets both to 1.
	 */
	int page = 1;
	int lastPage = 1;
	List pageData = null;
	// parsed pages waiting to be shown, in the order their display was requested
	private final LinkedList pendingResults = new LinkedList();
	String sortKey = "hot";
	String sortOrder = "desc";
	SimpleAdapter popupAdapter;
	Map hotSortItem = new HashMap();
	Map easySortItem = new HashMap();
	Map timeSortItem = new HashMap();

	String showAdFlag = "showad";

	/**
	 * Marks the index where the last appended page starts. For example, 20 items plus a 10-item
	 * page gives newItemStart 20 and totalCount 30.
	 */
	private int newItemStart = 0;
	private int totalCount = 0;
	private String adTag = "Adwo native ad";
	
	public void setupLayout() {
		try {
			newsList = new ArrayList();
			listCacheMap = new HashMap();
			detailCacheMap = new HashMap();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	public void initView()
	{  
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setProgressViewOffset(false, 0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
		// Auto-loading at the bottom is switched off only when this preference was saved as false;
		// it defaults to true.
		SharedPreferences saving = getSharedPreferences("PREFS_LOADDATA", Context.MODE_PRIVATE);
		boolean isLoad = saving.getBoolean("PREFS_LOADDATA_STATE", true);
		if (!isLoad){
			listView.setAutoLoadOnBottom(isLoad);
		}
		AdManager.getInstance().configure(refreshLayout);

		AdManager.getInstance().configure(refreshLayout);
		AdManager.getInstance().configureList(listView, this);

		// The animation adapter wraps newsAdapter and must be tied to the list before it is set as
		// the list's adapter.
		com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter adapter = new NewsAnimationAdapter(newsAdapter);
		adapter.setAbsListView(listView);
		listView.setAdapter(adapter);
	
		initPopupWindow();
		// Setting this before the first request makes handleResponse replace the list and
		// re-enable setHasMore.
		isRefreshing = true;

		listView.setFooterVisible(false);
		// isGet is true and no params are passed, so the first page is a bare GET, or a POST when
		// offline is set.
		requestData(buildSearchUrl(channel, encodeUrl, sortKey, sortOrder), true, offline);
		
			listView.setOnBottomListener(new NewsListLoadMoreClickListener(this));

		initBanner();
	}
	
	protected void closeActivity()
	{
		finish();
	}

	protected void showPopupMenu(View view)
	{
		popupWindow.showAsDropDown(view, 5, 5);
	}
	
	void reload()
	{
		noNetLayout.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		refreshLayout.setProgressViewOffset(false, 0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
		// A reload starts paging over, and handleResponse treats it as a replace because
		// isRefreshing is set.
		page = 1;
		lastPage = 1;
		isRefreshing = true;
		requestData(buildSearchUrl(channel, encodeUrl, sortKey, sortOrder), true, offline);
		listView.setSelection(0);
	}

	private void initPopupWindow() {
		
		LayoutInflater layoutInflater = getLayoutInflater();
		View view = layoutInflater.inflate(R.layout.popupwindow, null);
		
		popupListView = (ListView) view.findViewById(R.id.listView);
		
		hotSortItem.put("name", "热度降序");
		easySortItem.put("name", "难易");
		timeSortItem.put("name", "时间");
		
		List popupSortList = new ArrayList();
		popupSortList.add(hotSortItem);
		popupSortList.add(easySortItem);
		popupSortList.add(timeSortItem);
		
		popupAdapter = new SimpleAdapter(this, popupSortList, R.layout.type_item,
				new String[] { "name" }, new int[] { R.id.homePage_itemTitleTextView });
		
		popupListView.setAdapter(popupAdapter);
		
		// setup popup window
		int width = getWindowManager().getDefaultDisplay().getWidth(); 
        int height = getWindowManager().getDefaultDisplay().getHeight();
		// Sized for three entries: on a 1080x1920 screen the popup is 450 x 436 px.
		popupWindow = new PopupWindow(view, (int)(width /2.4), (int)(height /4.4), true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	
		
		popupListView.setOnItemClickListener(new NewsListSortItemClickListener(this));
	}

	@Override
	public void onRefresh()
	{ 
    	Handler handler = new Handler();
		// The refresh work is deferred 2000 ms through NewsListRefreshTask.
		handler.postDelayed(new NewsListRefreshTask(this), 2000);
	}
	
	protected void onItemClick(int position)
	{
		Log.d("Click position is ", "Click position is " + position);
		// The position indexes newsList directly, so newsList must stay in the same order as the
		// adapter.
		openDetail(position, (NewsItem)newsList.get(position), offline);

	}

	/**
	 * Gives code outside the class access to the private requestData with an explicit params
	 * array.
	 */
	static void callRequestData(NewsListActivity activity, String url, boolean isGet, boolean mobile, NameValuePair[] params)
	{
		activity.requestData(url, isGet, mobile, params);
	}

	private void requestData(String url, boolean isGet, boolean mobile, NameValuePair... params)
	{
		if (isNetworkConnected())
			fetchData(url, isGet, mobile, params);
		else
		{
			// Clears any pending bottom-load state so the list does not stay stuck loading while
			// offline.
			listView.onBottomComplete();
			
			showToast(getString(R.string.not_network));
			refreshLayout.setRefreshing(false);
			refreshLayout.setVisibility(View.GONE);
			noNetLayout.setVisibility(View.VISIBLE);
		}
	}

	void fetchData(String url, boolean isGet, boolean mobile, NameValuePair... params)
	{
		try
		{
			String html;
			// params are only sent on the isGet false path; in both paths mobile chooses POST over
			// GET.
			if (isGet)
				html = mobile ? HttpUtils.httpPostOrEmpty(this, url, null) : HttpUtils.httpGetOrEmpty(this, url, null);
			else
				html = mobile ? HttpUtils.httpPost(this, url, params) : HttpUtils.httpGet(this, url, params);
			handleResponse(html, true);
		}
		catch (Exception e)
		{
			// Rolls back the page counter before reporting an empty page, so the next load-more
			// retries the same page.
			page = lastPage;
			handleResponse("", false);
			e.printStackTrace();
		}
	}
	
	public void handleResponse(String html, boolean shouldUpdate)
	{
		// The conversion also runs on the empty body after a failure.
		if (encodeUrl)
			html = RandomUtils.convert(html);
		
		if (isRefreshing)
		{
			isRefreshing = false;
			listView.setHasMore(true);
			loadFromDb(html, true);
		}
		else
		{
			loadFromDb(html, false);
		}
	}
	
	
	public void loadFromDb(String html, boolean refresh)
	{ 
		List parsed = encodeUrl ? ArticleParser.getInstance(this).parseCpList(html) : ArticleParser.getInstance(this).parseSearchResults(html);
		
		// Adding and polling under the same lock keep each parsed page paired with the showData
		// call that follows it; showData re-enters the lock on the same thread.
		synchronized (pendingResults)
		{
			pendingResults.add(parsed);
			showData(refresh);
		}
	}
	
	public void showData(boolean refresh)
	{
		synchronized (pendingResults)
		{
			if (!pendingResults.isEmpty())
			{
				pageData = (List) pendingResults.poll();
			}
		}
		if (refresh)
		{
			// A refresh replaces both the adapter and newsList only when the page has items. An
			// empty refresh keeps the old list and shows the HTTP error toast.
			if (pageData != null && pageData.size() > 0)
			{
				newsAdapter.clearItems();
				newsAdapter.addItems(pageData);
				newsList.clear();
				newsList.addAll(pageData);

				newItemStart = 0;
				totalCount = newsList.size();

			}
			else
			{
				showToast(getString(R.string.httpError));
				
				totalCount = 0; 
			}
		}
		else
		{
			if (pageData != null && pageData.size() > 0)
			{
				newsAdapter.addItems(pageData);

				newItemStart = newsList.size();
				newsList.addAll(pageData);

				totalCount = newsList.size();
			}
			else
			{
				// An empty appended page is treated as the end: page rolls back and
				// NewsListNoMoreTask runs after 2000 ms.
				totalCount = 0; 
				page = lastPage;
				
				Handler handler = new Handler();
				handler.postDelayed(new NewsListNoMoreTask(this), 2000);
			}
		}

		// Whatever the outcome, the footer is shown and both spinners are stopped.
		listView.setFooterVisible(true);
		refreshLayout.setRefreshing(false);
		listView.onBottomComplete();
	}
	
	private void openDetail(int position, NewsItem model, boolean mweb)
	{
		Bundle data = new Bundle();
		data.putSerializable("newModle", model);
		selectedPosition = position;
		Intent intent = new Intent(this, NewsDetailActivity_.class);
		intent.putExtras(data);
		intent.putExtra("mweb", mweb);
		// The detail screen opens only for items with a non-empty source, because it loads content
		// from that URL.
		if (!StringUtil.isEmpty(model.getSource()))
		{
			startActivity(intent);
		}
	}

	protected void notifyAdapter() {
		newsAdapter.refresh();
	}

	protected void onCollectChanged(Intent intent)
	{
		Bundle b = intent.getExtras();
		String action = b.getString("action");
		
		// Both collect and uncollect only refresh the adapter; any other action is ignored.
		if (action.equals("collect"))
		{ 
			notifyAdapter();
		}
		else if (action.equals("uncollect"))
		{
			notifyAdapter();
		}
	}

	protected void onAutoLoadChanged(Intent intent)
	{
		Bundle b = intent.getExtras();
		String action = b.getString("action");
		// Only "open" and "close" change auto-loading; any other value leaves it as it was.
		if (action.equals("open"))
		{
			listView.setAutoLoadOnBottom(true);
		}
		else if (action.equals("close"))
		{
			listView.setAutoLoadOnBottom(false);
		}
	}

	private void initBanner(){

		int interval = 30; 
		String appid = "YOUR_APP_ID"; 
		String placementId = "YOUR_PLACEMENT_ID";

		bannerView = new BannerView(this, ADSize.BANNER, appid, placementId);
		bannerView.setRefresh(interval);
		bannerView.setADListener(new NewsListBannerListener(this));
		adLayout.addView(bannerView);
		bannerView.loadAD();
	
	}


	
	@Override
	public void onDestroy()
	{	
		System.out.println("AboutActivity.onDestroy()");
		if (bannerView != null)
		{
			bannerView.destroy();
			// Clearing the field makes a repeated onDestroy skip destroy.
			bannerView = null;
		}
		super.onDestroy();
	}
}
