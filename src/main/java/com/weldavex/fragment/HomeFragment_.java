/*
 * Binds HomeFragment to its layout and its threads. onCreate builds the adapter and registers two
 * broadcast receivers, onCreateView inflates the layout, and onViewCreated triggers onViewChanged.
 * onViewChanged looks up the views, attaches the reload, collect and item-click listeners, then
 * calls initView to start the first load. fetchData and parseContent run on BackgroundExecutor,
 * while onDataReceived, showList and refreshAdapter are posted to the main looper, so every view
 * change happens on the UI thread. onDestroy unregisters both receivers.
 */
package com.weldavex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weldavex.R;
import com.weldavex.adapter.NewsAdapterFactory3;
import com.weldavex.widget.swiptview.SwipeListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFragment_ extends
		com.weldavex.fragment.HomeFragment implements HasViews,
		OnViewChangedListener {

	/**
	 * Root of the inflated layout; findViewById returns null until onCreateView has stored it.
	 */
	private View contentView_;

	private final OnViewChangedNotifier viewInjector_ = new OnViewChangedNotifier();

	@Override
	public View findViewById(int id) {
		return (contentView_ == null) ? null : contentView_.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fragment's own notifier is installed only while initComponents registers the
		// fragment, so that registration reaches viewInjector_; the previous notifier is then put
		// back.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(viewInjector_);
		initComponents(savedInstanceState);
		super.onCreate(savedInstanceState);
		getActivity().registerReceiver(detailReceiver, detailFilter);
		getActivity().registerReceiver(textSizeReceiver, textSizeFilter);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	private final IntentFilter detailFilter = new IntentFilter();

	private final IntentFilter textSizeFilter = new IntentFilter();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Fragment's default onCreateView returns null, so the layout is inflated here.
		contentView_ = super.onCreateView(inflater, container,
				savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater
					.inflate(R.layout.activity_main, container, false);
		}
		return contentView_;
	}

	private final BroadcastReceiver detailReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			handleBroadcast(intent);
		}
	};

	/**
	 * Matches the action added to textSizeFilter in initComponents and forwards every such
	 * broadcast to handleSizeUpdate.
	 */
	private final BroadcastReceiver textSizeReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			handleSizeUpdate(intent);
		}
	};

	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(detailReceiver);
		getActivity().unregisterReceiver(textSizeReceiver);
		super.onDestroy();
	}

	/**
	 * Posts to this handler run on the UI thread, whichever thread posts them.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	// Let the tasks and runnables of this package reach the superclass implementations.
	static void callSuperRefreshAdapter(HomeFragment_ fragment) {
		fragment.superRefreshAdapter();
	}

	static void callSuperShowList(HomeFragment_ fragment, boolean flag) {
		fragment.superShowList(flag);
	}

	static void callSuperOnDataReceived(HomeFragment_ fragment, String html, boolean needSave) {
		fragment.superOnDataReceived(html, needSave);
	}

	static void callSuperParseContent(HomeFragment_ fragment, String result, boolean flag) {
		fragment.superParseContent(result, flag);
	}

	static void callSuperFetchData(HomeFragment_ fragment, String url, boolean showProgress) {
		fragment.superFetchData(url, showProgress);
	}

	/**
	 * These call the HomeFragment body on the calling thread, skipping the thread switches added
	 * by the overrides below.
	 */
	private void superRefreshAdapter() {
		super.refreshAdapter();
	}

	private void superShowList(boolean flag) {
		super.showList(flag);
	}

	private void superOnDataReceived(String html, boolean needSave) {
		super.onDataReceived(html, needSave);
	}

	private void superParseContent(String result, boolean flag) {
		super.parseContent(result, flag);
	}

	private void superFetchData(String url, boolean showProgress) {
		super.fetchData(url, showProgress);
	}

	@Override
	public void refreshAdapter() {
		// Posted because broadcasts and other callers may reach this from any thread, and the
		// adapter must change on the UI thread.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				HomeFragment_.super.refreshAdapter();
			}
		});
	}

	@Override
	public void showList(final boolean isFirstPage) {
		// parseContent calls this from a background task, so the list update is moved to the main
		// thread.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				HomeFragment_.super.showList(isFirstPage);
			}
		});
	}

	@Override
	public void onDataReceived(final String html, final boolean needSave) {
		// Network replies come from a background task; posting keeps initialLoad handling and
		// saveSetting on the main thread, in posting order.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				HomeFragment_.super.onDataReceived(html, needSave);
			}
		});
	}

	@Override
	public void parseContent(final String result, final boolean isFirstPage) {
		// Parsing runs in the background; its showList call is then posted back by the override
		// above.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				HomeFragment_.super.parseContent(result, isFirstPage);
			}
		});
	}

	@Override
	public void fetchData(final String url, final boolean showProgress) {
		// The HTTP request runs off the UI thread, so loadOrCache returns at once.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				HomeFragment_.super.fetchData(url, showProgress);
			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewInjector_.notifyViewChanged((HasViews) this);
	}

	/**
	 * Runs before super.onCreate, so the adapter and the collections from initData exist before
	 * onViewChanged calls initView.
	 */
	private void initComponents(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		adapter = NewsAdapterFactory3.create(getActivity());
		detailFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
		textSizeFilter.addAction("TextSizeSelect.ACTION_UPDATE");
		initData();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		swipeContainer = ((SwipeRefreshLayout) hasViews
				.findViewById(R.id.swipe_container));
		refreshButton = ((Button) hasViews.findViewById(R.id.webrefresh));
		noNetLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_nonet));
		collectImage = ((ImageView) hasViews.findViewById(R.id.iv_collect));
		listView = ((SwipeListView) hasViews.findViewById(R.id.newslistview));
		if (refreshButton != null) {
			refreshButton.setOnClickListener(new HomeFragment_.ReloadClick());
		}
		if (collectImage != null) {
			collectImage.setOnClickListener(new HomeFragment_.CollectClick());
		}
		if (listView != null) {
			listView.setOnItemClickListener(new HomeFragment_.ItemClick());
		}
		// Called last, so initView finds every view field already set.
		initView();
	}

	private class CollectClick implements OnClickListener {

		public void onClick(View view) {
			openCollect();
		}
	}

	private class ReloadClick implements OnClickListener {

		public void onClick(View view) {
			reloadFirstPage();
		}
	}

	/**
	 * Passes the raw position to HomeFragment.onItemClick, which uses it as an index into
	 * itemList.
	 */
	private class ItemClick implements AdapterView.OnItemClickListener {

		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			HomeFragment_.this.onItemClick(position);
		}
	}
}
