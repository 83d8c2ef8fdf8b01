/*
 * Binds ClassifyFragment to its layout and its threads. onCreate builds the adapter and registers
 * two broadcast receivers, onCreateView inflates the layout, and onViewCreated triggers
 * onViewChanged, which looks up the views, attaches the two button listeners and calls initView to
 * start the first load. fetchData and parseContent run on BackgroundExecutor, while
 * onDataReceived, showList and refreshAdapter are posted to the main looper. Network and parsing
 * therefore stay off the UI thread, and every view change happens on it. onDestroy unregisters
 * both receivers.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weldavex.R;
import com.weldavex.adapter.ClassifyAdapterFactory;
import com.weldavex.widget.swiptview.XListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClassifyFragment_ extends
		com.weldavex.fragment.ClassifyFragment implements HasViews,
		OnViewChangedListener {

	/**
	 * Root of the inflated layout; findViewById searches only inside it and returns null until
	 * onCreateView has run.
	 */
	private View contentView_;

	private final OnViewChangedNotifier viewInjector_ = new OnViewChangedNotifier();

	@Override
	public View findViewById(int id) {
		return (contentView_ == null) ? null : contentView_.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The global notifier is swapped for this fragment's own while initComponents registers
		// the fragment as a listener, then restored. The registration therefore lands on
		// viewInjector_, which onViewCreated later notifies.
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
			contentView_ = inflater.inflate(R.layout.activity_onetext,
					container, false);
		}
		return contentView_;
	}

	/**
	 * Answers the action that initComponents adds to detailFilter before onCreate registers this
	 * receiver.
	 */
	private final BroadcastReceiver detailReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			handleBroadcast(intent);
		}
	};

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
	 * Bound to the main looper, so posts from background tasks run on the UI thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	// Let the tasks and runnables of this package reach the superclass implementations.
	static void callSuperRefreshAdapter(ClassifyFragment_ fragment) {
		fragment.superRefreshAdapter();
	}

	static void callSuperShowList(ClassifyFragment_ fragment, boolean flag) {
		fragment.superShowList(flag);
	}

	static void callSuperParseContent(ClassifyFragment_ fragment, String result, boolean flag) {
		fragment.superParseContent(result, flag);
	}

	static void callSuperFetchData(ClassifyFragment_ fragment, String url, boolean showProgress) {
		fragment.superFetchData(url, showProgress);
	}

	/**
	 * These run the ClassifyFragment body on the calling thread, without the thread switch that
	 * the overrides below add.
	 */
	private void superRefreshAdapter() {
		super.refreshAdapter();
	}

	private void superShowList(boolean flag) {
		super.showList(flag);
	}

	private void superParseContent(String result, boolean flag) {
		super.parseContent(result, flag);
	}

	private void superFetchData(String url, boolean showProgress) {
		super.fetchData(url, showProgress);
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
		adapter = ClassifyAdapterFactory.create(getActivity());
		detailFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
		textSizeFilter.addAction("TextSizeSelect.ACTION_UPDATE");
		initData();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		refreshButton = ((Button) hasViews.findViewById(R.id.webrefresh));
		swipeContainer = ((SwipeRefreshLayout) hasViews
				.findViewById(R.id.swipe_container));
		randomImage = ((ImageView) hasViews.findViewById(R.id.iv_random));
		listView = ((XListView) hasViews.findViewById(R.id.mainlistview));
		noNetLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_nonet));
		if (randomImage != null) {
			randomImage
					.setOnClickListener(new ClassifyFragment_.RandomClick());
		}
		if (refreshButton != null) {
			refreshButton
					.setOnClickListener(new ClassifyFragment_.TodayClick());
		}
		// Called last, so initView finds every view field already set.
		initView();
	}

	@Override
	public void showList(final boolean append) {
		// showList touches the list and the spinner, so it runs on the main thread even when
		// parseContent calls it from a background task.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				ClassifyFragment_.super.showList(append);
			}
		});
	}

	@Override
	public void onDataReceived(final String html, final boolean needSave) {
		// Network replies arrive on a BackgroundExecutor thread; the initialLoad check and
		// saveSetting then run on the main thread, in posting order.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				ClassifyFragment_.super.onDataReceived(html, needSave);
			}
		});
	}

	@Override
	public void refreshAdapter() {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				ClassifyFragment_.super.refreshAdapter();
			}
		});
	}

	@Override
	public void fetchData(final String url, final boolean showProgress) {
		// The HTTP request runs on a BackgroundExecutor thread, so loadOrCache returns at once.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				ClassifyFragment_.super.fetchData(url, showProgress);
			}
		});
	}

	@Override
	public void parseContent(final String result, final boolean append) {
		// Parsing also runs in the background; its showList call is then posted back to the main
		// thread by the override above.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				ClassifyFragment_.super.parseContent(result, append);
			}
		});
	}

	/**
	 * Attached to the random image in onViewChanged; the today button gets TodayClick below.
	 */
	private class RandomClick implements OnClickListener {

		public void onClick(View view) {
			loadRandom();
		}
	}

	private class TodayClick implements OnClickListener {

		public void onClick(View view) {
			loadToday();
		}
	}
}
