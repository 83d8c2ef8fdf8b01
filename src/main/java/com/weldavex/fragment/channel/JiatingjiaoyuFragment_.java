/*
 * Connects this channel fragment to its layout and to two broadcasts, and decides where each
 * loading step runs. fetchPage and loadFromDb are wrapped in tasks for BackgroundExecutor, while
 * onPageLoaded, showResult and refreshAdapter are posted to a main-looper Handler. The static
 * callSuper methods give those tasks and runnables access to the superclass bodies, so one load
 * moves between a background fetch, a main-thread state update, background parsing and main-thread
 * display. onCreate builds the adapter and lists and registers the receivers, onCreateView
 * supplies the root view, and onViewCreated binds the views and calls setupList to start loading.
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

public final class JiatingjiaoyuFragment_ extends JiatingjiaoyuFragment implements
		HasViews, OnViewChangedListener {
	private View rootView;
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
	private final IntentFilter newsFilter = new IntentFilter();
	/**
	 * Registered with newsFilter, which injectAndInit sets to UserFragment.ACTION_UPDATE;
	 * userReceiver gets NewsDetailActivity.ACTION_UPDATE.
	 */
	private final BroadcastReceiver newsReceiver = new JiatingjiaoyuUserUpdateReceiver(
			this);
	private final IntentFilter userFilter = new IntentFilter();
	private final BroadcastReceiver userReceiver = new JiatingjiaoyuNewsUpdateReceiver(
			this);
	/**
	 * Uses the main looper, so runnables posted from worker threads run on the UI thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	// Let the runnables and tasks of this package reach the superclass implementations.
	static void callSuperRefreshAdapter(JiatingjiaoyuFragment_ fragment) {
		fragment.superRefreshAdapter();
	}

	static void callSuperOnPageLoaded(JiatingjiaoyuFragment_ fragment,
			String content, boolean refresh) {
		fragment.superOnPageLoaded(content, refresh);
	}

	static void callSuperFetchPage(JiatingjiaoyuFragment_ fragment, String url,
			boolean useEmpty, boolean isPost, NameValuePair[] parameters) {
		fragment.superFetchPage(url, useEmpty, isPost, parameters);
	}

	static void callSuperShowResult(JiatingjiaoyuFragment_ fragment,
			boolean refresh) {
		fragment.superShowResult(refresh);
	}

	static void callSuperLoadFromDb(JiatingjiaoyuFragment_ fragment,
			String content, boolean refresh) {
		fragment.superLoadFromDb(content, refresh);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This fragment's notifier is current while injectAndInit registers the listener, then the
		// earlier notifier is put back.
		OnViewChangedNotifier previous = OnViewChangedNotifier
				.replaceNotifier(this.viewHelper);
		// Comes before super.onCreate, so the adapter and lists already exist during base setup.
		this.injectAndInit(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Both receivers are unregistered again in onDestroy.
		this.getActivity().registerReceiver(this.newsReceiver, newsFilter);
		this.getActivity().registerReceiver(this.userReceiver, userFilter);
		OnViewChangedNotifier.replaceNotifier(previous);
	}

	@Override
	public View findViewById(int id) {
		// null before onCreateView has stored rootView.
		return (null == this.rootView) ? null : this.rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		// If the superclass returns no view, the channel list layout is inflated instead.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.channelfragment, container,
					false);
		}
		return rootView;
	}

	private void injectAndInit(final Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.adapter = NewsAdapterFactory.create(this.getActivity());
		newsFilter.addAction("UserFragment.ACTION_UPDATE");
		userFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
		this.initLists();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// onViewChanged binds views and starts loading, so it runs only once the view exists.
		viewHelper.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		refreshLayout = (SwipeRefreshLayout) finder
				.findViewById(R.id.newslist_container);
		listView = (SwipeListView) finder.findViewById(R.id.newslistview);
		refreshButton = (Button) finder.findViewById(R.id.webrefresh);
		noNetLayout = (RelativeLayout) finder.findViewById(R.id.rl_nonet);

		// Listeners are set only on views found in the layout.
		if (refreshButton != null) {
			refreshButton
					.setOnClickListener(new JiatingjiaoyuRetryClickListener(this));
		}
		if (listView != null) {
			listView.setOnItemClickListener(new JiatingjiaoyuItemClickListener(
					this));
		}
		// Called after binding because setupList works on the views found above.
		this.setupList();
	}

	@Override
	public void onDestroy() {
		// Undoes the two registrations from onCreate; Android throws on unregistering a receiver
		// that is not registered.
		this.getActivity().unregisterReceiver(this.newsReceiver);
		this.getActivity().unregisterReceiver(this.userReceiver);
		super.onDestroy();
	}

	@Override
	public void showResult(final boolean refresh) {
		// The display step is posted to the main thread, so it can be called from background
		// tasks.
		mainHandler.post(new JiatingjiaoyuSetBooleanRunnable(this, refresh));
	}

	@Override
	public void refreshAdapter() {
		mainHandler.post(new JiatingjiaoyuLoadRunnable(this));
	}

	@Override
	public void onPageLoaded(String content, boolean refresh) {
		mainHandler.post(new JiatingjiaoyuLoadWithArgsRunnable(this, content,
				refresh));
	}

	@Override
	public void loadFromDb(String content, boolean refresh) {
		// Parsing is handed to a background task along with the content and refresh flag.
		BackgroundExecutor.execute(new JiatingjiaoyuNetworkTask(this, "", 0,
				"", content, refresh));
	}

	@Override
	public void fetchPage(String url, boolean useEmpty, boolean isPost,
			NameValuePair[] parameters) {
		// The fetch runs in a BackgroundExecutor task rather than on the caller's thread.
		BackgroundExecutor.execute(new JiatingjiaoyuPagedNetworkTask(this, "",
				0, "", url, useEmpty, isPost, parameters));
	}

	/**
	 * Direct calls to the superclass bodies, used by the static callSuper methods.
	 */
	private void superRefreshAdapter() {
		super.refreshAdapter();
	}

	private void superOnPageLoaded(String content, boolean refresh) {
		super.onPageLoaded(content, refresh);
	}

	private void superFetchPage(String url, boolean useEmpty, boolean isPost,
			NameValuePair... parameters) {
		super.fetchPage(url, useEmpty, isPost, parameters);
	}

	private void superShowResult(boolean refresh) {
		super.showResult(refresh);
	}

	private void superLoadFromDb(String content, boolean refresh) {
		super.loadFromDb(content, refresh);
	}

}
