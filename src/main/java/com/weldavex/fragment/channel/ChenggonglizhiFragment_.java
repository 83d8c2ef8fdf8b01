/*
 * Binds the channel fragment's views and lifecycle and moves its loading steps between threads.
 * requestPage and loadFromDb are handed to BackgroundExecutor, while onPageLoaded, showData and
 * refreshAdapter are posted to the main looper. One load therefore runs as a fetch in the
 * background, result handling on the UI thread, parsing in the background and display on the UI
 * thread. Each task calls back through a static callSuper helper into a private method that runs
 * the superclass body. Two broadcast receivers are registered in onCreate and unregistered in
 * onDestroy.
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
import org.apache.http.NameValuePair;

public final class ChenggonglizhiFragment_ extends
        ChenggonglizhiFragment implements org.androidannotations.api.view.HasViews,
        org.androidannotations.api.view.OnViewChangedListener {
    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    private final IntentFilter loadFilter = new IntentFilter();
    private final BroadcastReceiver loadReceiver = new ChenggonglizhiSecondReceiver(
            this);
    private final IntentFilter updateFilter = new IntentFilter();
    private final BroadcastReceiver updateReceiver = new ChenggonglizhiFirstReceiver(
            this);
    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread, whichever
     * thread posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Let the runnables and tasks of this package reach the superclass implementations.
    static void callSuperShowData(ChenggonglizhiFragment_ fragment, boolean refresh) {
        fragment.superShowData(refresh);
    }

    static void callSuperRefreshAdapter(ChenggonglizhiFragment_ fragment) {
        fragment.superRefreshAdapter();
    }

    static void callSuperOnPageLoaded(ChenggonglizhiFragment_ fragment, String data, boolean openMWeb) {
        fragment.superOnPageLoaded(data, openMWeb);
    }

    static void callSuperRequestPage(ChenggonglizhiFragment_ fragment, String url, boolean cache,
            boolean openInMWeb, NameValuePair[] params) {
        fragment.superRequestPage(url, cache, openInMWeb, params);
    }

    static void callSuperLoadFromDb(ChenggonglizhiFragment_ fragment, String data, boolean refresh) {
        fragment.superLoadFromDb(data, refresh);
    }

    /**
     * Swapping in annotationHelper makes the listener registration inside initState go to this
     * fragment's notifier; the previous notifier is restored at the end. initState runs before
     * super.onCreate, so the adapter and collections exist by then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier viewInjector = org.androidannotations.api.view.OnViewChangedNotifier
                .replaceNotifier(annotationHelper);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Both receivers need an attached activity here, and they stay registered until onDestroy.
        getActivity().registerReceiver(loadReceiver, loadFilter);
        getActivity().registerReceiver(updateReceiver, updateFilter);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
    }

    @Override
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // Uses the base class's view when it returns one; otherwise it inflates the channel layout
        // without attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.channelfragment, container, false);
        }
        return rootView;
    }

    private void initState(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = NewsAdapterFactory.create(getActivity());
        // In this class, loadReceiver listens for "UserFragment.ACTION_UPDATE" and updateReceiver
        // for "NewsDetailActivity.ACTION_UPDATE".
        loadFilter.addAction("UserFragment.ACTION_UPDATE");
        updateFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
        initCollections();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and then calls initView.
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        this.refreshButton = ((Button) finder.findViewById(R.id.webrefresh));
        this.listView = ((SwipeListView) finder
                .findViewById(R.id.newslistview));
        this.noNetLayout = ((RelativeLayout) finder
                .findViewById(R.id.rl_nonet));
        this.refreshLayout = ((SwipeRefreshLayout) finder
                .findViewById(R.id.newslist_container));
        if (this.refreshButton != null) {
            this.refreshButton
                    .setOnClickListener(new ChenggonglizhiRetryClickListener(
                            this));
        }
        if (this.listView != null) {
            this.listView
                    .setOnItemClickListener(new ChenggonglizhiItemClickListener(
                            this));
        }
        initView();
    }

    @Override
    public void onDestroy() {
        // Must pair with the registration in onCreate; each receiver is unregistered before the
        // base teardown.
        getActivity().unregisterReceiver(loadReceiver);
        getActivity().unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    public void showData(boolean refresh) {
        mainHandler.post(new ChenggonglizhiShowDataRunnable(this, refresh));
    }

    @Override
    public void refreshAdapter() {
        mainHandler.post(new ChenggonglizhiReloadTask(this));
    }

    @Override
    public void onPageLoaded(String data, boolean openMWeb) {
        mainHandler.post(new ChenggonglizhiLoadTask(this, data, openMWeb));
    }

    @Override
    public void requestPage(String url, boolean cache, boolean openInMWeb,
            NameValuePair[] params) {
        // Not run inline: the request is wrapped in a task and passed to BackgroundExecutor.execute.
        BackgroundExecutor.execute(new ChenggonglizhiRequestTask(this, "", 0, "",
                url, cache, openInMWeb, params));
    }

    @Override
    public void loadFromDb(String data, boolean refresh) {
        BackgroundExecutor.execute(new ChenggonglizhiLoadTask2(this, "", 0, "",
                data, refresh));
    }

    /**
     * These private methods call super directly. Calling the public method on this instance would
     * reach the override again and repost or reschedule the same work.
     */
    private void superShowData(boolean refresh) {
        super.showData(refresh);
    }

    private void superRefreshAdapter() {
        super.refreshAdapter();
    }

    private void superOnPageLoaded(String data, boolean openMWeb) {
        super.onPageLoaded(data, openMWeb);
    }

    private void superRequestPage(String url, boolean cache, boolean openInMWeb,
            NameValuePair... params) {
        super.requestPage(url, cache, openInMWeb, params);
    }

    private void superLoadFromDb(String data, boolean refresh) {
        super.loadFromDb(data, refresh);
    }
}
