/*
 * Finds the channel layout's views, keeps two broadcast receivers registered between onCreate and
 * onDestroy, and splits the superclass steps across threads. fetchPage and loadFromCache run on
 * BackgroundExecutor, while showResults, onPageLoaded and refreshAdapter are posted to a
 * main-looper Handler. The tasks call back into the superclass bodies through static callSuper
 * methods and private super wrappers. The resulting path runs loadPage, a background request,
 * onPageLoaded on the main thread, a background parse and showResults on the main thread.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.weldavex.R;
import com.weldavex.adapter.NewsAdapterFactory;
import com.weldavex.widget.swiptview.SwipeListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.apache.http.NameValuePair;

public final class ZheliFragment_ extends ZheliFragment
		implements HasViews, OnViewChangedListener {

	private View contentView_;

	/**
	 * Listeners registered while this notifier is current are kept here and fired by
	 * onViewCreated.
	 */
	private final OnViewChangedNotifier bex_injector_ = new OnViewChangedNotifier();

	/**
	 * Posts to the main looper no matter which thread calls it.
	 */
	private Handler bex_handler_ = new Handler(Looper.getMainLooper());

	// Let the runnables and tasks of this package reach the superclass implementations.
	static void callSuperRefreshAdapter(ZheliFragment_ fragment) {
		fragment.superRefreshAdapter();
	}

	static void callSuperOnPageLoaded(ZheliFragment_ fragment, String response, boolean updateCache) {
		fragment.superOnPageLoaded(response, updateCache);
	}

	static void callSuperFetchPage(ZheliFragment_ fragment, String url, boolean loading, boolean internal, NameValuePair[] params) {
		fragment.superFetchPage(url, loading, internal, params);
	}

	static void callSuperShowResults(ZheliFragment_ fragment, boolean initialLoad) {
		fragment.superShowResults(initialLoad);
	}

	static void callSuperLoadFromCache(ZheliFragment_ fragment, String result, boolean firstPage) {
		fragment.superLoadFromCache(result, firstPage);
	}

	public void onCreate(Bundle savedInstanceState) {
		// Swapping this notifier in around initArgs and super.onCreate makes the listener
		// registration land on this instance; the previous notifier is put back afterwards.
		OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(bex_injector_);
		initArgs(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Unregistered again in onDestroy.
		getActivity().registerReceiver(this.newsReceiver, this.intentFilterNews);
		getActivity().registerReceiver(this.userReceiver, this.intentFilterUser);
		OnViewChangedNotifier.replaceNotifier(localViewInjector);
	}

	/**
	 * Gives null before onCreateView has stored the content view.
	 */
	public View findViewById(int id) {
		if ( contentView_==null )
			return null;
		return contentView_.findViewById(id);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The channelfragment layout is inflated only when the superclass returns no view.
		this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (this.contentView_ == null)
			this.contentView_ =  inflater.inflate(R.layout.channelfragment, container, false);
		return this.contentView_;
	}

    private final IntentFilter intentFilterNews = new IntentFilter();
    private final BroadcastReceiver newsReceiver = new ZheliNewsUpdateReceiver(this);
	
    private final IntentFilter intentFilterUser = new IntentFilter();
    private final BroadcastReceiver userReceiver = new ZheliUserUpdateReceiver(this);
	
	/**
	 * Called before super.onCreate to register the view listener, build the adapter, set both
	 * filters' actions and create the collections.
	 */
	private void initArgs(Bundle bundle){
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	    adapter =  NewsAdapterFactory.create(getActivity());
	    // newsReceiver gets "NewsDetailActivity.ACTION_UPDATE"; userReceiver gets
	    // "UserFragment.ACTION_UPDATE".
	    intentFilterNews.addAction("NewsDetailActivity.ACTION_UPDATE");
	    intentFilterUser.addAction("UserFragment.ACTION_UPDATE");
	    initCollections();
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Leads to onViewChanged, which binds views and then starts the first load via initViews.
		this.bex_injector_.notifyViewChanged(this);
	}

	/**
	 * Views that are missing stay null and get no listener, while initViews dereferences
	 * refreshLayout and listView.
	 */
	public void onViewChanged(HasViews finder) {
		refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.newslist_container));
		noNetLayout = ((RelativeLayout)finder.findViewById(R.id.rl_nonet));
		refreshButton = ((Button) finder.findViewById(R.id.webrefresh));
		listView = ((SwipeListView) finder.findViewById(R.id.newslistview));

		if (refreshButton != null)
			this.refreshButton.setOnClickListener(new ZheliRefreshClickListener(this));
		if (listView != null)
			this.listView.setOnItemClickListener(new ZheliItemClickListener(this));

		initViews();
	}

	public void onDestroy() {
		// Matches the two registerReceiver calls in onCreate.
		getActivity().unregisterReceiver(this.newsReceiver);
		getActivity().unregisterReceiver(this.userReceiver);
		super.onDestroy();
	}

	// runs on the main thread
	@Override
	public void showResults(boolean initialLoad) {
		bex_handler_.post(new ZheliBooleanTask(this, initialLoad));
	}

	@Override
	public void onPageLoaded(String response, boolean updateCache) {
		bex_handler_.post(new ZheliStringTask(this, response, updateCache));
	}

	@Override
	public void refreshAdapter() {
		bex_handler_.post(new ZheliFetchTask(this));
	}

	// runs in the background
	@Override
	public void fetchPage(String url, boolean loading, boolean internal, NameValuePair[] params) {
		// The network call runs off the main thread; the posted onPageLoaded brings the text back.
		BackgroundExecutor.execute(new ZheliLoadParamsTask(this, "", 0, "", url, loading, internal, params));
	}

	@Override
	public void loadFromCache(String result, boolean firstPage) {
		// Parsing runs in the background and hands its list to the main thread through
		// pendingResults and the posted showResults.
		BackgroundExecutor.execute(new ZheliLoadTask(this, "", 0, "", result, firstPage));
	}

	/**
	 * The static callSuper methods use these wrappers to run the superclass bodies without going
	 * through the threading overrides.
	 */
	private void superRefreshAdapter() {
		super.refreshAdapter();
	}

	private void superOnPageLoaded(String response, boolean updateCache) {
		super.onPageLoaded(response, updateCache);
	}

	private void superFetchPage(String url, boolean loading, boolean internal, NameValuePair... params) {
		super.fetchPage(url, loading, internal, params);
	}

	private void superShowResults(boolean initialLoad) {
		super.showResults(initialLoad);
	}

	private void superLoadFromCache(String result, boolean firstPage) {
		super.loadFromCache(result, firstPage);
	}
}
