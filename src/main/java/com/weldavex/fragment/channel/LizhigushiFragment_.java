/*
 * Adds view lookup, broadcast receivers and thread switching to LizhigushiFragment. onCreate
 * registers this fragment with its own OnViewChangedNotifier and registers two receivers; once the
 * view exists, onViewChanged looks up the views, sets click listeners and calls initView, which
 * starts the first load. The load chain alternates threads: fetchPage and loadFromDb go to
 * BackgroundExecutor, while loadPageData, showResult and notifyAdapter are posted to the main
 * looper, so requests and parsing run off the UI thread and list changes run on it. The callSuper
 * helpers reach the base fetchPage and loadFromDb, bypassing the overrides, which would only queue
 * the work again.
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

public final class LizhigushiFragment_ extends LizhigushiFragment
		implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

	private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector;

	public LizhigushiFragment_() {
		this.viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
	}

	private Handler handler = new Handler(Looper.getMainLooper());

	// Let the runnables and tasks of this package reach the superclass implementations.
	static void callSuperFetchPage(LizhigushiFragment_ fragment, String url, boolean cache, boolean webMode, NameValuePair[] params) {
		fragment.superFetchPage(url, cache, webMode, params);
	}

	static void callSuperLoadFromDb(LizhigushiFragment_ fragment, String text, boolean cache) {
		fragment.superLoadFromDb(text, cache);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes viewInjector current while initState registers this fragment, keeping the previous
		// notifier so it can be restored at the end.
		org.androidannotations.api.view.OnViewChangedNotifier injector = org.androidannotations.api.view.OnViewChangedNotifier
				.replaceNotifier(viewInjector);
		// Runs before registerReceiver because it adds the actions the two filters must carry; the
		// filter fields already exist, being initialised at construction.
		initState(savedInstanceState);
		super.onCreate(savedInstanceState);
		getActivity().registerReceiver(updateReceiver, updateFilter);
		getActivity().registerReceiver(userReceiver, userFilter);

		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
	}

	private View rootView;

	@Override
	public View findViewById(int id) {
		// null until onCreateView stores the root view, hence the null checks in onViewChanged.
		return (rootView == null) ? null : rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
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
		// The views are assigned before initView, which uses refreshLayout and listView right
		// away.
		refreshLayout = (SwipeRefreshLayout) hasViews
				.findViewById(R.id.newslist_container);
		noNetLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_nonet);
		refreshButton = (Button) hasViews.findViewById(R.id.webrefresh);
		listView = (SwipeListView) hasViews.findViewById(R.id.newslistview);

		if (refreshButton != null) {
			refreshButton
					.setOnClickListener(new LizhigushiFragment_.LizhigushiActionClickListener());
		}
		if (listView != null) {
			listView.setOnItemClickListener(new LizhigushiFragment_.LizhigushiItemClickListener());
		}
		initView();
	}

	private final IntentFilter updateFilter = new IntentFilter();
	private final BroadcastReceiver updateReceiver = new LizhigushiFragment_.LizhigushiFirstReceiver();
	private final IntentFilter userFilter = new IntentFilter();
	private final BroadcastReceiver userReceiver = new LizhigushiFragment_.LizhigushiSecondReceiver();

	@Override
	public void onDestroy() {
		// Mirrors the two registrations in onCreate; Android throws IllegalArgumentException when
		// unregistering a receiver that is not registered.
		getActivity().unregisterReceiver(updateReceiver);
		getActivity().unregisterReceiver(userReceiver);
		super.onDestroy();
	}

	@Override
	public void showResult(final boolean clear) {
		// loadFromDb calls this while holding the pendingResults lock, so the lock only covers
		// posting; the base showResult later takes the lock itself to poll.
		handler.post(new Runnable() {
			@Override
			public void run() {
				LizhigushiFragment_.super.showResult(clear);
			}
		});
	}

	@Override
	public void notifyAdapter() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				LizhigushiFragment_.super.notifyAdapter();
			}
		});
	}

	@Override
	public void loadPageData(final String text, final boolean cache) {
		// Brings the background reply back to the main thread, where the base method reads the
		// loading flag and may save the text.
		handler.post(new Runnable() {
			@Override
			public void run() {
				LizhigushiFragment_.super.loadPageData(text, cache);
			}
		});
	}

	/**
	 * Arguments keep the base method's order: URL, cache flag, web-mode flag, parameters.
	 */
	@Override
	public void fetchPage(final String cat, final boolean category,
			final boolean page, final NameValuePair[] webMode) {
		// The base request is not run here; the arguments go into a LizhigushiRequestTask handed
		// to BackgroundExecutor.execute.
		BackgroundExecutor.execute(new LizhigushiRequestTask(this, "", 0, "", cat, category, page,
				webMode));
	}

	@Override
	public void loadFromDb(final String text, final boolean cache) {
		// Parsing runs off the UI thread; its showResult call is then posted back by the override
		// above.
		BackgroundExecutor.execute(new LizhigushiLoadTask(this, "", 0, "", text, cache));
	}

	class LizhigushiActionClickListener
			implements View.OnClickListener {

		LizhigushiActionClickListener() {
		}

		public void onClick(View view) {
			LizhigushiFragment_.this.reload();
		}
	}

	class LizhigushiFirstReceiver extends BroadcastReceiver {

		LizhigushiFirstReceiver() {
		}

		public void onReceive(android.content.Context context,
				android.content.Intent intent) {
			LizhigushiFragment_.this.onCollectChanged(intent);
		}
	}

	class LizhigushiItemClickListener
			implements AdapterView.OnItemClickListener {

		LizhigushiItemClickListener() {
		}

		public void onItemClick(AdapterView parent, View view, int position,
				long id) {
			LizhigushiFragment_.this.openItem(position);
		}
	}

	class LizhigushiSecondReceiver extends BroadcastReceiver {

		LizhigushiSecondReceiver() {
		}

		public void onReceive(android.content.Context context,
				android.content.Intent intent) {
			LizhigushiFragment_.this.onAutoLoadChanged(intent);
		}
	}

	/**
	 * Call the base implementations through super, skipping the overrides here; callSuperFetchPage
	 * and callSuperLoadFromDb expose them to the package.
	 */
	private void superFetchPage(String url, boolean cache, boolean webMode, NameValuePair[] params) {
		super.fetchPage(url, cache, webMode, params);
	}

	private void superLoadFromDb(String text, boolean cache) {
		super.loadFromDb(text, cache);
	}
}
