package com.weldavex.ads;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.weldavex.adapter.NewsAdapter;
import com.weldavex.bean.NewsItem;
import com.weldavex.style.ViewStyleManager;

import java.util.List;

/**
 * Stand-in for the list-ad manager: the ad SDK here is a stand-in that serves no ads, so no ad
 * is ever placed. The lists it is handed still get the common list look (ViewStyleManager), as
 * on the screens that call that directly. Callers use many names for its two set-up calls; each
 * passes to one body.
 */
public class AdManager {

	private static AdManager instance;

	public static synchronized AdManager getInstance() {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	/** Set-up of a list screen's pull-to-refresh layout. */
	public void setupRefreshLayout(SwipeRefreshLayout refreshLayout) {
		ViewStyleManager.getInstance().attach(refreshLayout);
	}

	/** Set-up of a list screen's list. */
	public void setupListView(ListView listView, Context context) {
		ViewStyleManager.getInstance().attach(listView, context);
	}

	/** Ads between the rows of a list: none are served, so the list stays as it is. */
	public void loadListAds(Activity activity, List<NewsItem> items, NewsAdapter adapter) {
	}

	public void bindRefreshLayout(SwipeRefreshLayout refreshLayout) {
		setupRefreshLayout(refreshLayout);
	}

	public void attachRefreshLayout(SwipeRefreshLayout refreshLayout) {
		setupRefreshLayout(refreshLayout);
	}

	public void setUp(SwipeRefreshLayout refreshLayout) {
		setupRefreshLayout(refreshLayout);
	}

	public void register(SwipeRefreshLayout refreshLayout) {
		setupRefreshLayout(refreshLayout);
	}

	public void configure(SwipeRefreshLayout refreshLayout) {
		setupRefreshLayout(refreshLayout);
	}

	public void bindRefresh(SwipeRefreshLayout refreshLayout) {
		setupRefreshLayout(refreshLayout);
	}

	public void attach(SwipeRefreshLayout refreshLayout) {
		setupRefreshLayout(refreshLayout);
	}

	public void apply(SwipeRefreshLayout refreshLayout) {
		setupRefreshLayout(refreshLayout);
	}

	public void addBanner(SwipeRefreshLayout refreshLayout) {
		setupRefreshLayout(refreshLayout);
	}

	public void bindListView(ListView listView, Context context) {
		setupListView(listView, context);
	}

	public void attachListView(ListView listView, Context context) {
		setupListView(listView, context);
	}

	public void setUp(ListView listView, Context context) {
		setupListView(listView, context);
	}

	public void register(ListView listView, Context context) {
		setupListView(listView, context);
	}

	public void configureList(ListView listView, Context context) {
		setupListView(listView, context);
	}

	public void bindList(ListView listView, Context context) {
		setupListView(listView, context);
	}

	public void attach(ListView listView, Context context) {
		setupListView(listView, context);
	}

	public void apply(ListView listView, Context context) {
		setupListView(listView, context);
	}

	public void addListAd(ListView listView, Context context) {
		setupListView(listView, context);
	}
}
