/*
 * Completes the lizhimingyan fragment's lifecycle. Before super.onCreate it creates the adapter,
 * the lists and the intent filters. It keeps two broadcast receivers registered from onCreate to
 * onDestroy, binds the views once the view exists and then starts loading through initView. The
 * load pipeline's overrides return as soon as their task is handed off, so the HTTP call, the
 * response handling, the parsing and the list update each run in a separately queued task. The
 * private super$ methods are reachable from other classes only through the static call bridges.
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

/**
 * Adds view binding, broadcast receivers and thread hand-offs to the channel fragment. onLoadPage,
 * showList and refreshAdapter are reposted to the main looper. loadFromCache and fetchPage are
 * passed to BackgroundExecutor.execute as tasks instead of running in place.
 */
public final class LizhimingyanFragment_
    extends  LizhimingyanFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier contextHolder = new org.androidannotations.api.view.OnViewChangedNotifier();
    private final IntentFilter userFilter = new IntentFilter();
    private final BroadcastReceiver userReceiver = new MingyanStartReceiver(this);
    private final IntentFilter newsFilter = new IntentFilter();
    private final BroadcastReceiver newsReceiver = new MingyanUpdateReceiver(this);
    /**
     * Bound to the main looper, so tasks posted from background threads run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Bridges that let the posted tasks run the superclass implementations
    static void callSuperRefreshAdapter(LizhimingyanFragment_ fragment) {
        fragment.super$refreshAdapter();
    }

    static void callSuperOnLoadPage(LizhimingyanFragment_ fragment, String content, boolean fromNet) {
        fragment.super$onLoadPage(content, fromNet);
    }

    static void callSuperFetchPage(LizhimingyanFragment_ fragment, String url, boolean refresh, boolean mwebMode, NameValuePair[] params) {
        fragment.super$fetchPage(url, refresh, mwebMode, params);
    }

    static void callSuperShowList(LizhimingyanFragment_ fragment, boolean refresh) {
        fragment.super$showList(refresh);
    }

    static void callSuperLoadFromCache(LizhimingyanFragment_ fragment, String url, boolean refresh) {
        fragment.super$loadFromCache(url, refresh);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Puts contextHolder in place so the listener registered in initDependencies attaches to
        // it. The previous notifier is put back at the end of onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(contextHolder);
        // Runs before super.onCreate, so adapter, items and both filters exist before the
        // receivers are registered or the view is built.
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registered on the activity here and unregistered in onDestroy, so each register call
        // needs its matching unregister.
        getActivity().registerReceiver(userReceiver, userFilter);
        getActivity().registerReceiver(newsReceiver, newsFilter);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has set rootView.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Falls back to the channelfragment layout when the base class returns no view.
            rootView = inflater.inflate(R.layout.channelfragment, container, false);
        }
        return rootView;
    }

    private void initDependencies(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = NewsAdapterFactory.create(getActivity());
        userFilter.addAction("UserFragment.ACTION_UPDATE");
        newsFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
        initLists();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, which binds the fields and then calls
        // initView.
        contextHolder.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewFinder) {
        this.refreshLayout = ((SwipeRefreshLayout) viewFinder.findViewById(R.id.newslist_container));
        this.listView = ((SwipeListView) viewFinder.findViewById(R.id.newslistview));
        this.noNetLayout = ((RelativeLayout) viewFinder.findViewById(R.id.rl_nonet));
        this.refreshButton = ((Button) viewFinder.findViewById(R.id.webrefresh));
        // Lookups that find nothing leave their field null, and a listener is attached only to
        // views that were found.
        if (this.refreshButton!= null) {
            this.refreshButton.setOnClickListener(new MingyanRetryClickListener(this));
        }
        if (this.listView!= null) {
            this.listView.setOnItemClickListener(new MingyanItemClickListener(this));
        }
        // Called last because initView uses refreshLayout and listView, which must already be
        // bound.
        initView();
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(userReceiver);
        getActivity().unregisterReceiver(newsReceiver);
        super.onDestroy();
    }

    @Override
    public void showList(final boolean refresh) {
        // The caller in super.loadFromCache releases the pendingResults lock before this posted
        // work runs on the main thread.
        handler.post(new MingyanRefreshTask(this, refresh));
    }

    @Override
    public void refreshAdapter() {
        handler.post(new MingyanLoadTask(this));
    }

    @Override
    public void onLoadPage(final String content, final boolean fromNet) {
        // Posting frees the background thread running super.fetchPage as soon as the task is
        // queued.
        handler.post(new MingyanQueryTask(this, content, fromNet));
    }

    @Override
    public void loadFromCache(final String url, final boolean refresh) {
        // Queued instead of run in place, so the main-thread caller returns before parsing starts.
        BackgroundExecutor.execute(new MingyanRequestTask(this, "", 0, "", url, refresh));
    }

    @Override
    public void fetchPage(final String url, final boolean refresh, final boolean mwebMode, final NameValuePair[] params) {
        // Queued, so loadWithNetworkCheck returns before the HTTP request is made.
        BackgroundExecutor.execute(new MingyanPostRequestTask(this, "", 0, "", url, refresh, mwebMode, params));
    }

    private void super$refreshAdapter() {
        super.refreshAdapter();
    }

    private void super$onLoadPage(String content, boolean fromNet) {
        super.onLoadPage(content, fromNet);
    }

    /**
     * Varargs form, so the bridge's array passes straight to the base fetchPage.
     */
    private void super$fetchPage(String url, boolean refresh, boolean mwebMode, NameValuePair... params) {
        super.fetchPage(url, refresh, mwebMode, params);
    }

    private void super$showList(boolean refresh) {
        super.showList(refresh);
    }

    private void super$loadFromCache(String url, boolean refresh) {
        super.loadFromCache(url, refresh);
    }

}
