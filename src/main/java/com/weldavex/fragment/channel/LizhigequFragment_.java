/*
 * Connects the base channel fragment to its layout and lifecycle and splits its loading work
 * between threads. Before the superclass onCreate, it sets up the adapter, lists and broadcast
 * filters. After the view is created, onViewChanged binds the views and calls initViews. fetchPage
 * and loadFromDb run in the background, while refreshAdapter, showList and updateCache are posted
 * to the main looper. As a result, network and parsing work stays off the UI thread, and all view
 * updates happen on it.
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
 * Fetching and parsing go through BackgroundExecutor.execute, while the list and cache steps are posted to the main
 * looper. Each task reaches the base code through a callSuper* method.
 */
public final class LizhigequFragment_ extends LizhigequFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * While onCreate has it installed, this notifier collects the fragment as a view-changed
     * listener.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    private final IntentFilter newsFilter = new IntentFilter();
    /**
     * Registered in onCreate and unregistered in onDestroy, like collectReceiver.
     */
    private final BroadcastReceiver newsReceiver = new GequIntentReceiver(this);
    private final IntentFilter collectFilter = new IntentFilter();
    private final BroadcastReceiver collectReceiver = new GequBroadcastReceiver(this);
    private View rootView;
    /**
     * Tied to the main looper so tasks posted from any thread run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Entry points for the helper classes of this package to reach the superclass implementations.
    static void callSuperRefreshAdapter(LizhigequFragment_ fragment) {
        fragment.superRefreshAdapter();
    }

    static void callSuperUpdateCache(LizhigequFragment_ fragment, String json, boolean isRefresh) {
        fragment.superUpdateCache(json, isRefresh);
    }

    static void callSuperFetchPage(LizhigequFragment_ fragment, String url, boolean isMobile, boolean bypassCache,
                                   NameValuePair[] params) {
        fragment.superFetchPage(url, isMobile, bypassCache, params);
    }

    static void callSuperShowList(LizhigequFragment_ fragment, boolean isRefresh) {
        fragment.superShowList(isRefresh);
    }

    static void callSuperLoadFromDb(LizhigequFragment_ fragment, String json, boolean isRefresh) {
        fragment.superLoadFromDb(json, isRefresh);
    }

    /**
     * initFromBundle runs before super.onCreate so the adapter and lists are ready. The object
     * returned by the first OnViewChangedNotifier.replaceNotifier call is passed back at the end; keep those calls paired.
     */
    public void onCreate(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier viewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        initFromBundle(bundle);
        super.onCreate(bundle);
        // Registered after super.onCreate, once each, to match the unregister calls in onDestroy.
        getActivity().registerReceiver(this.newsReceiver, this.newsFilter);
        getActivity().registerReceiver(this.collectReceiver, this.collectFilter);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
    }

    public View findViewById(int id) {
        // Before onCreateView stores the root, every lookup returns null.
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflator, ViewGroup container,
                             Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflator, container,
                savedInstanceState);
        // If the base class returns no view, the shared channel layout is inflated unattached.
        if (this.rootView == null) {
            this.rootView = inflator.inflate(R.layout.channelfragment,
                    container, false);
        }
        return this.rootView;
    }

    private void initFromBundle(Bundle bundle) {
        // Registers with the notifier that is current, which is annotationHelper while onCreate
        // runs.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // initViews wraps this adapter, so it must exist before onViewChanged.
        adapter = NewsAdapterFactory.getInstance(getActivity());
        // newsReceiver hears UserFragment.ACTION_UPDATE; collectReceiver hears
        // NewsDetailActivity.ACTION_UPDATE.
        this.newsFilter.addAction("UserFragment.ACTION_UPDATE");
        this.collectFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
        initLists();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // annotationHelper then calls onViewChanged on its listeners, including this fragment.
        this.annotationHelper.notifyViewChanged(this);
    }

    public void onViewChanged(org.androidannotations.api.view.HasViews viewFinder) {
        listView = ((SwipeListView) viewFinder.findViewById(R.id.newslistview));
        emptyNetLayout = ((RelativeLayout) viewFinder
                .findViewById(R.id.rl_nonet));
        this.refreshButton = ((Button) viewFinder.findViewById(R.id.webrefresh));
        swipeRefreshLayout = ((SwipeRefreshLayout) viewFinder
                .findViewById(R.id.newslist_container));

        // A missing view just gets no listener, yet initViews still needs listView and
        // swipeRefreshLayout.
        if (this.refreshButton != null) {
            this.refreshButton.setOnClickListener(new GequRefreshClickListener(this));
        }

        if (listView != null) {
            listView.setOnItemClickListener(new GequItemClickListener(this));
        }

        initViews();
    }

    public void onDestroy() {
        getActivity().unregisterReceiver(this.newsReceiver);
        getActivity().unregisterReceiver(this.collectReceiver);
        super.onDestroy();
    }

    public void refreshAdapter() {
        this.mainHandler.post(new GequReloadTask(this));
    }

    public void showList(boolean isRefresh) {
        // Posted, so the list is updated on the UI thread even when loadFromDb calls this in the
        // background under the queue lock, which is freed before the task runs.
        this.mainHandler.post(new GequPageTask(this, isRefresh));
    }

    public void updateCache(String json, boolean isRefresh) {
        // Carries the response from the fetch thread to the UI thread, where firstLoad is checked
        // and reset.
        this.mainHandler.post(new GequLoadTask(this, json, isRefresh));
    }

    public void fetchPage(String url, boolean isMobile, boolean bypassCache,
                          NameValuePair[] params) {
        // The HTTP request runs on BackgroundExecutor; its result comes back through the posted
        // updateCache.
        BackgroundExecutor.execute(new GequFetchTask(this, "", 0, "",
                url, isMobile, bypassCache, params));
    }

    public void loadFromDb(String json, boolean isRefresh) {
        // Parsing runs in the background too; the parsed list reaches the screen through the
        // posted showList.
        BackgroundExecutor.execute(new LizhigequLoadTask(this, "", 0, "",
                json, isRefresh));
    }

    private void superRefreshAdapter() {
        super.refreshAdapter();
    }

    private void superUpdateCache(String json, boolean isRefresh) {
        super.updateCache(json, isRefresh);
    }

    private void superFetchPage(String url, boolean isMobile, boolean bypassCache, NameValuePair... params) {
        super.fetchPage(url, isMobile, bypassCache, params);
    }

    private void superShowList(boolean isRefresh) {
        super.showList(isRefresh);
    }

    private void superLoadFromDb(String json, boolean isRefresh) {
        super.loadFromDb(json, isRefresh);
    }
}
