/*
 * Wires LizhijiaoyuFragment to its layout, to two broadcasts and to threads. onCreate registers
 * this fragment with its own OnViewChangedNotifier and registers the receivers; onViewCreated
 * fires that notifier, and onViewChanged looks up the views, adds the click listeners and calls
 * initView, which starts loading. Network requests and parsing are moved to BackgroundExecutor by
 * the fetchPage and loadFromDb overrides, while loadPageData, showResult and notifyAdapter are
 * posted to a main-looper Handler, so the chain swaps threads at each step and list updates run on
 * the UI thread. The callSuper helpers run the base fetchPage and loadFromDb directly, since
 * calling the overrides would just queue the work again.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.weldavex.R;
import com.weldavex.adapter.NewsAdapterFactory;
import com.weldavex.widget.swiptview.SwipeListView;

import org.androidannotations.api.BackgroundExecutor;
import org.apache.http.NameValuePair;

public final class LizhijiaoyuFragment_ extends LizhijiaoyuFragment
		implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

	private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector;

	public LizhijiaoyuFragment_() {
		this.viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
	}

	private Handler handler = new Handler(Looper.getMainLooper());

	// Let the runnables and tasks of this package reach the superclass implementations.
	static void callSuperFetchPage(LizhijiaoyuFragment_ fragment, String url, boolean cache, boolean webMode, NameValuePair[] params) {
		fragment.superFetchPage(url, cache, webMode, params);
	}

	static void callSuperLoadFromDb(LizhijiaoyuFragment_ fragment, String text, boolean cache) {
		fragment.superLoadFromDb(text, cache);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Keeps the notifier that was current, puts viewInjector in its place for initState's
		// registration, and restores the old one once setup ends.
		org.androidannotations.api.view.OnViewChangedNotifier injector = org.androidannotations.api.view.OnViewChangedNotifier
				.replaceNotifier(viewInjector);
		// Adds the filter actions before the receivers are registered below; the filters
		// themselves are created at construction.
		initState(savedInstanceState);
		super.onCreate(savedInstanceState);
		getActivity().registerReceiver(updateReceiver, updateFilter);
		getActivity().registerReceiver(userReceiver, userFilter);

		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
	}

	private View rootView;

	@Override
	public View findViewById(int id) {
		// Returns null before onCreateView has run, which is why onViewChanged checks the button
		// and list for null.
		return (rootView == null) ? null : rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Prefers a view built by the superclass and inflates channelfragment, unattached, only
		// when there is none.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.channelfragment, container,
					false);
		}
		return rootView;
	}

	private void initState(Bundle savedInstanceState) {
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
		adapter = NewsAdapterFactory.getInstance(getActivity());
		updateFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
		userFilter.addAction("UserFragment.ACTION_UPDATE");
		initLists();

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewInjector.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
		// All views are in place before initView, which uses refreshLayout and listView
		// immediately.
		refreshLayout = (SwipeRefreshLayout) hasViews
				.findViewById(R.id.newslist_container);
		refreshButton = (Button) hasViews.findViewById(R.id.webrefresh);
		listView = (SwipeListView) hasViews.findViewById(R.id.newslistview);
		noNetLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_nonet);
		if (refreshButton != null) {
			refreshButton
					.setOnClickListener(new LizhijiaoyuFragment_.LizhijiaoyuActionClickListener());
		}
		if (listView != null) {
			listView.setOnItemClickListener(new LizhijiaoyuFragment_.LizhijiaoyuItemClickListener());
		}
		initView();
	}

	private final IntentFilter updateFilter = new IntentFilter();
	private final BroadcastReceiver updateReceiver = new LizhijiaoyuFragment_.LizhijiaoyuFirstReceiver();
	private final IntentFilter userFilter = new IntentFilter();
	private final BroadcastReceiver userReceiver = new LizhijiaoyuFragment_.LizhijiaoyuSecondReceiver();

	@Override
	public void onDestroy() {
		// Matches onCreate; unregistering a receiver that is not registered makes Android throw
		// IllegalArgumentException.
		getActivity().unregisterReceiver(updateReceiver);
		getActivity().unregisterReceiver(userReceiver);
		super.onDestroy();
	}

	@Override
	public void showResult(final boolean clear) {
		// The caller may hold the pendingResults lock; only the post happens under it, and the
		// base showResult takes the lock again on the main thread to poll.
		handler.post(new Runnable() {
			@Override
			public void run() {
				LizhijiaoyuFragment_.super.showResult(clear);
			}
		});
	}

	@Override
	public void notifyAdapter() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				LizhijiaoyuFragment_.super.notifyAdapter();
			}
		});
	}

	@Override
	public void loadPageData(final String text, final boolean cache) {
		// Returns the reply to the main thread, where the base method reads the loading flag and
		// may save the text.
		handler.post(new Runnable() {
			@Override
			public void run() {
				LizhijiaoyuFragment_.super.loadPageData(text, cache);
			}
		});
	}

	/**
	 * Parameters arrive in the base order: URL, cache flag, web-mode flag, request parameters.
	 */
	@Override
	public void fetchPage(final String cat, final boolean category,
			final boolean page, final NameValuePair[] webMode) {
		// The base request is not run here; the arguments go into a LizhijiaoyuRequestTask handed
		// to BackgroundExecutor.execute.
		BackgroundExecutor.execute(new LizhijiaoyuRequestTask(this, "", 0, "", cat, category, page,
				webMode));
	}

	@Override
	public void loadFromDb(final String text, final boolean cache) {
		// Parses off the UI thread; the showResult it triggers is posted back to the main looper.
		BackgroundExecutor.execute(new LizhijiaoyuLoadTask(this, "", 0, "", text, cache));
	}

	class LizhijiaoyuActionClickListener
			implements View.OnClickListener {

		LizhijiaoyuActionClickListener() {
		}

		public void onClick(View view) {
			LizhijiaoyuFragment_.this.reload();
		}
	}

	class LizhijiaoyuFirstReceiver extends BroadcastReceiver {

		LizhijiaoyuFirstReceiver() {
		}

		public void onReceive(android.content.Context context,
				android.content.Intent intent) {
			LizhijiaoyuFragment_.this.onCollectChanged(intent);
		}
	}

	class LizhijiaoyuItemClickListener
			implements AdapterView.OnItemClickListener {

		LizhijiaoyuItemClickListener() {
		}

		public void onItemClick(AdapterView parent, View view, int position,
				long id) {
			LizhijiaoyuFragment_.this.openItem(position);
		}
	}

	class LizhijiaoyuSecondReceiver extends BroadcastReceiver {

		LizhijiaoyuSecondReceiver() {
		}

		public void onReceive(android.content.Context context,
				android.content.Intent intent) {
			LizhijiaoyuFragment_.this.onAutoLoadChanged(intent);
		}
	}

	/**
	 * Reach the base methods through super, skipping this class's overrides; the static callSuper
	 * helpers give package code access to them.
	 */
	private void superFetchPage(String url, boolean cache, boolean webMode, NameValuePair[] params) {
		super.fetchPage(url, cache, webMode, params);
	}

	private void superLoadFromDb(String text, boolean cache) {
		super.loadFromDb(text, cache);
	}
}
