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

import org.a.a.a_2;
import org.apache.http.NameValuePair;

/**
 * Looks up the views, registers both receivers, and runs showResult, loadPageData and
 * notifyAdapter through a main-looper handler.
 */
public final class LizhijiaoyuFragment_ extends LizhijiaoyuFragment
		implements org.a.a.a.a, org.a.a.a.b {

	private final org.a.a.a.c viewInjector;

	public LizhijiaoyuFragment_() {
		this.viewInjector = new org.a.a.a.c();
	}

	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		org.a.a.a.c injector = org.a.a.a.c
				.a(viewInjector);
		// The filters get their actions here, so this must run before registerReceiver.
		initState(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Registered on the activity; onDestroy unregisters both there before super.onDestroy.
		getActivity().registerReceiver(updateReceiver, updateFilter);
		getActivity().registerReceiver(userReceiver, userFilter);

		org.a.a.a.c.a(injector);
	}

	private View rootView;

	@Override
	public View findViewById(int id) {
		return (rootView == null) ? null : rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Inflates channelfragment when the base class gives no view. attachToRoot is false since
		// the framework adds the view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.channelfragment, container,
					false);
		}
		return rootView;
	}

	private void initState(Bundle savedInstanceState) {
		org.a.a.a.c.a((org.a.a.a.b) this);
		adapter = NewsAdapterFactory.getInstance(getActivity());
		updateFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
		userFilter.addAction("UserFragment.ACTION_UPDATE");
		initLists();

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewInjector.a((org.a.a.a.a) this);
	}

	@Override
	public void a(org.a.a.a.a hasViews) {
		// These lookups must happen before initView, which uses refreshLayout and listView
		// directly.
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
		getActivity().unregisterReceiver(updateReceiver);
		getActivity().unregisterReceiver(userReceiver);
		super.onDestroy();
	}

	@Override
	public void showResult(final boolean clear) {
		// Posting, not calling inline, keeps the base method on the main thread and after work
		// already queued there.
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
		handler.post(new Runnable() {
			@Override
			public void run() {
				LizhijiaoyuFragment_.super.loadPageData(text, cache);
			}
		});
	}

	/**
	 * Parameter names do not match their roles: cat is the URL, category the cache flag, page the
	 * web-mode flag, and webMode the request parameters.
	 */
	@Override
	public void fetchPage(final String cat, final boolean category,
			final boolean page, final NameValuePair[] webMode) {
		// The base request is not run here; the arguments go into a LizhijiaoyuRequestTask handed
		// to a_2.a.
		a_2.a(new LizhijiaoyuRequestTask(this, "", 0, "", cat, category, page,
				webMode));
	}

	@Override
	public void loadFromDb(final String text, final boolean cache) {
		// cache carries the base class's clear flag.
		a_2.a(new LizhijiaoyuLoadTask(this, "", 0, "", text, cache));
	}

	class LizhijiaoyuActionClickListener
			implements View.OnClickListener {

		LizhijiaoyuActionClickListener() {
		}

		public void onClick(View view) {
			LizhijiaoyuFragment_.this.reload();
		}
	}

	/**
	 * Passes NewsDetailActivity.ACTION_UPDATE broadcasts to onCollectChanged.
	 */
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

	/**
	 * Passes UserFragment.ACTION_UPDATE broadcasts to onAutoLoadChanged.
	 */
	class LizhijiaoyuSecondReceiver extends BroadcastReceiver {

		LizhijiaoyuSecondReceiver() {
		}

		public void onReceive(android.content.Context context,
				android.content.Intent intent) {
			LizhijiaoyuFragment_.this.onAutoLoadChanged(intent);
		}
	}

}
