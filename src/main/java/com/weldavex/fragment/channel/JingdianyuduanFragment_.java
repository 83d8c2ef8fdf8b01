/*
 * Extends the paged channel fragment so that HTTP requests and parsing run on BackgroundExecutor,
 * while onPageLoaded, showItems and refreshList are posted to a main-looper Handler. onCreate
 * registers two receivers and this fragment as view listener; onViewChanged binds the views from
 * channelfragment and calls initViews, which starts the first load. The inherited methods call
 * these overrides, so each step of a load is dispatched anew: fetch in the background,
 * onPageLoaded on the main thread, parsing in the background, showItems on the main thread. The
 * static callSuper methods and the private super wrappers give package code a path back to the
 * inherited versions.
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

public final class JingdianyuduanFragment_ extends JingdianyuduanFragment
        implements HasViews, OnViewChangedListener {
    
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    private final IntentFilter newsUpdateFilter = new IntentFilter();
    private final BroadcastReceiver newsUpdateReceiver = new YuduanFirstReceiver(this);
    private final IntentFilter userUpdateFilter = new IntentFilter();
    private final BroadcastReceiver userUpdateReceiver = new YuduanSecondReceiver(this);
    /**
     * Bound to the main looper, so posted work runs on the UI thread even when it is posted from a
     * background task.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Let the runnables and tasks of this package reach the superclass implementations.
    static void callSuperOnPageLoaded(JingdianyuduanFragment_ fragment, String html, boolean clear) {
        fragment.superOnPageLoaded(html, clear);
    }

    static void callSuperRefreshList(JingdianyuduanFragment_ fragment) {
        fragment.superRefreshList();
    }

    static void callSuperShowItems(JingdianyuduanFragment_ fragment, boolean clear) {
        fragment.superShowItems(clear);
    }

    static void callSuperFetchPage(JingdianyuduanFragment_ fragment, String url, boolean usePost, boolean isLandscape, NameValuePair[] nameValuePairs) {
        fragment.superFetchPage(url, usePost, isLandscape, nameValuePairs);
    }

    static void callSuperLoadFromDb(JingdianyuduanFragment_ fragment, String html, boolean clear) {
        fragment.superLoadFromDb(html, clear);
    }

    @Override
	public void onCreate(Bundle b) {
        // This fragment's notifier is current only while init registers the view listener; the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(b);
        super.onCreate(b);
        // The filters were filled in init before registration; both receivers are unregistered in
        // onDestroy.
        getActivity().registerReceiver(newsUpdateReceiver, newsUpdateFilter);
        getActivity().registerReceiver(userUpdateReceiver, userUpdateFilter);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init(Bundle bundle) {
    	OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    	// The adapter and lists are created before any view exists, because initViews wraps
    	// adapter and showItems fills newsList.
    	adapter = NewsAdapterFactory.getInstance(getActivity());
    	
    	newsUpdateFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
    	userUpdateFilter.addAction("UserFragment.ACTION_UPDATE");
    	initLists();
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has set rootView.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        // The inherited view is used when it is not null; otherwise channelfragment is inflated.
        rootView = super.onCreateView(inflater, container, b);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.channelfragment , container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle b) {
        super.onViewCreated(view, b);
        // Triggers onViewChanged once the view exists.
        onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = (SwipeListView) hasViews.findViewById(R.id.newslistview);
        noNetLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_nonet);
        refreshButton = (Button) hasViews.findViewById(R.id.webrefresh);
        // refreshLayout must be bound before initViews, which configures it and starts the first
        // load.
        refreshLayout = (SwipeRefreshLayout) hasViews.findViewById(R.id.newslist_container);
        // Listeners are attached only to views the layout actually contains.
        if (refreshButton != null) {
            refreshButton.setOnClickListener(new YuduanClickListener(this));
        }
        if (listView != null) {
            listView.setOnItemClickListener(new YuduanItemClickListener(this));
        }
        initViews();
    }

    @Override
	public void onDestroy() {
        getActivity().unregisterReceiver(newsUpdateReceiver);
        getActivity().unregisterReceiver(userUpdateReceiver);
        super.onDestroy();
    }

    @Override
	public void onPageLoaded(String html,
    		boolean clear) {
        // Called from the background fetch; posting moves the inherited handling, the cache write
        // and the flag changes to the main thread.
        handler.post(new YuduanLoadTask(this,
            html,
            clear));
    }

    @Override
	public void refreshList() {
        handler.post(new YuduanInitTask(this));
    }

    @Override
	public void showItems(boolean clear) {
        // The inherited loadFromDb calls this while holding the pendingResults lock; the post
        // returns at once and the inherited showItems takes the lock again. Its random-page jump
        // then calls loadPageWithPairs on the main thread, and the fetchPage override below moves
        // that request off it.
        handler.post(new YuduanRefreshFlagTask(this,
            clear));
    }

    @Override
	public void fetchPage(String url,
    		boolean usePost, boolean isLandscape, NameValuePair[] nameValuePairs) {
        // The task carries the URL, both flags and the name-value pairs, and it runs on
        // BackgroundExecutor instead of the calling thread.
        BackgroundExecutor.execute(new YuduanParamRequestTask(this,
            "",
            0,
            "",
            url,
            usePost,
            isLandscape,
            nameValuePairs));
    }

    @Override
	public void loadFromDb(String curUrl,
    	boolean clear) {
        // Despite the parameter name, the value is the response HTML from onPageLoaded; running
        // the task on BackgroundExecutor keeps page-count and list parsing off the main thread.
        BackgroundExecutor.execute(new YuduanRequestTask(this,
            "",
            0,
            "",
            curUrl,
            clear));
    }

    private void superOnPageLoaded(String html, boolean clear) {
        super.onPageLoaded(html, clear);
    }

    private void superRefreshList() {
        super.refreshList();
    }

    private void superShowItems(boolean clear) {
        super.showItems(clear);
    }

    private void superFetchPage(String url, boolean usePost, boolean isLandscape, NameValuePair[] nameValuePairs) {
        super.fetchPage(url, usePost, isLandscape, nameValuePairs);
    }

    private void superLoadFromDb(String html, boolean clear) {
        super.loadFromDb(html, clear);
    }
}
