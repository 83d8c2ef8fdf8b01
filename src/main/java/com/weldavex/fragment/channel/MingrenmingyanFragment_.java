/*
 * Ties the channel list to the fragment lifecycle and moves its loading steps between threads.
 * fetchPage and loadFromCache are queued on BackgroundExecutor, while onPageFetched, applyItems
 * and notifyAdapterChanged are posted to a main-looper Handler, so view updates run on the UI
 * thread. Views are bound only after the fragment's view exists, and only then does setupAndLoad
 * start the first request. Two broadcast receivers are registered with the activity in onCreate
 * and unregistered in onDestroy. The private super* methods, reached through the static callSuper*
 * accessors, run the base versions of the rerouted methods.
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

public final class MingrenmingyanFragment_ extends MingrenmingyanFragment implements
		HasViews, OnViewChangedListener {

	private View rootView;

	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	private final IntentFilter userUpdateFilter = new IntentFilter();

	private final BroadcastReceiver userUpdateReceiver = new MingrenUserUpdateReceiver(this);

	private final IntentFilter detailUpdateFilter = new IntentFilter();

	private final BroadcastReceiver detailUpdateReceiver = new MingrenNewsUpdateReceiver(this);

	/**
	 * Bound to the main looper, so work posted from background jobs runs on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	// Let the runnables and tasks of this package reach the superclass implementations.
	static void callSuperOnPageFetched(MingrenmingyanFragment_ fragment, String html, boolean cached) {
		fragment.superOnPageFetched(html, cached);
	}

	static void callSuperNotifyAdapterChanged(MingrenmingyanFragment_ fragment) {
		fragment.superNotifyAdapterChanged();
	}

	static void callSuperApplyItems(MingrenmingyanFragment_ fragment, boolean clear) {
		fragment.superApplyItems(clear);
	}

	static void callSuperFetchPage(MingrenmingyanFragment_ fragment, String url, boolean useEmpty, boolean useFeedPost, NameValuePair[] params) {
		fragment.superFetchPage(url, useEmpty, useFeedPost, params);
	}

	static void callSuperLoadFromCache(MingrenmingyanFragment_ fragment, String html, boolean clear) {
		fragment.superLoadFromCache(html, clear);
	}

	public void onCreate(Bundle savedInstanceState) {
		// Installs this fragment's notifier while initReceivers registers the listener, then
		// restores the previous notifier, so onViewChanged is fired only through this fragment's
		// notifier.
		OnViewChangedNotifier injectorTemp = OnViewChangedNotifier.replaceNotifier(notifier);
		initReceivers(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Each receiver registered here is unregistered in onDestroy, so the two must stay paired.
		getActivity().registerReceiver(userUpdateReceiver, userUpdateFilter);
		getActivity().registerReceiver(detailUpdateReceiver, detailUpdateFilter);
		OnViewChangedNotifier.replaceNotifier(injectorTemp);
	}

	public View findViewById(int id) {
		// Returns null until onCreateView has stored the root view.
		return this.rootView == null ? null : this.rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater customInflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.rootView = super.onCreateView(customInflater, container,
				savedInstanceState);
		// Falls back to the channel layout when the base class supplies no view.
		if (this.rootView == null) {
			this.rootView = customInflater.inflate(R.layout.channelfragment,
					container, false);
		}
		return this.rootView;
	}

	private void initReceivers(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// adapter must be set here, before setupAndLoad wraps it for the list.
		this.adapter = NewsAdapterFactory.getInstance(getActivity());
		this.userUpdateFilter.addAction("UserFragment.ACTION_UPDATE");
		this.detailUpdateFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
		// Creates items before any page result can be applied.
		initCollections();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fires onViewChanged now that findViewById can reach the view.
		this.notifier.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		this.rl_nonet = ((RelativeLayout) finder.findViewById(R.id.rl_nonet));
		this.listView = ((SwipeListView) finder.findViewById(R.id.newslistview));
		this.webrefresh = ((Button) finder.findViewById(R.id.webrefresh));
		this.refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.newslist_container));
		if (this.webrefresh != null) {
			this.webrefresh.setOnClickListener(new MingrenRetryClickListener(this));
		}
		if (this.listView != null) {
			this.listView
					.setOnItemClickListener(new MingrenItemClickListener(this));
		}
		// setupAndLoad uses refreshLayout and listView without null checks, so it depends on both
		// being found in the layout.
		setupAndLoad();
	}

	public void onDestroy() {
		getActivity().unregisterReceiver(this.userUpdateReceiver);
		getActivity().unregisterReceiver(this.detailUpdateReceiver);
		super.onDestroy();
	}

	public void onPageFetched(String html, boolean cached) {
		// The base logic, including its view updates, runs later on the main thread.
		this.handler.post(new MingrenLoadTask(this, html, cached));
	}

	public void notifyAdapterChanged() {
		this.handler.post(new MingrenReloadTask(this));
	}

	public void applyItems(boolean clear) {
		this.handler.post(new MingrenApplyItemsTask(this, clear));
	}

	public void fetchPage(String url, boolean useEmpty, boolean useFeedPost,
			NameValuePair[] params) {
		// Runs the request off the UI thread; the job carries the same url, flags and params plus
		// fixed leading arguments.
		BackgroundExecutor.execute(new MingrenParamRequestJob(this, "", 0, "", url, useEmpty,
				useFeedPost, params));
	}

	public void loadFromCache(String html, boolean clear) {
		BackgroundExecutor.execute(new MingrenRequestJob(this, "", 0, "", html, clear));
	}

	/**
	 * These bridges call the base implementations directly, so rerouted work does not loop back
	 * through the overrides above.
	 */
	private void superOnPageFetched(String html, boolean cached) {
		super.onPageFetched(html, cached);
	}

	private void superNotifyAdapterChanged() {
		super.notifyAdapterChanged();
	}

	private void superApplyItems(boolean clear) {
		super.applyItems(clear);
	}

	private void superFetchPage(String url, boolean useEmpty, boolean useFeedPost, NameValuePair... params) {
		super.fetchPage(url, useEmpty, useFeedPost, params);
	}

	private void superLoadFromCache(String html, boolean clear) {
		super.loadFromCache(html, clear);
	}
}
