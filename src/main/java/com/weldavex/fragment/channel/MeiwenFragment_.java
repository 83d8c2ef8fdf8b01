/*
 * Ties MeiwenFragment to the channelfragment layout and moves its calls onto other threads.
 * onCreate creates the adapter and lists and registers two receivers, and onDestroy unregisters
 * them. onViewCreated triggers onViewChanged, which binds views and listeners and then calls
 * setupViews. The onPageLoaded, showResult and refreshAdapter overrides post tasks to a
 * main-looper handler. requestPage and loadFromCache go to BackgroundExecutor, so each overridden
 * call returns at once.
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

public final class MeiwenFragment_ extends MeiwenFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Set in onCreateView. Until then findViewById returns null.
     */
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * The filters receive their actions in initFragment, before onCreate registers the receivers.
     */
    private final IntentFilter userUpdateFilter = new IntentFilter();
    private final BroadcastReceiver userUpdateReceiver = new MeiwenUserUpdateReceiver(this);
    private final IntentFilter detailUpdateFilter = new IntentFilter();
    private final BroadcastReceiver detailUpdateReceiver = new MeiwenNewsUpdateReceiver(this);
    /**
     * Uses the main looper, so tasks posted here run on the UI thread whichever thread posts them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Let the runnables and tasks of this package reach the superclass implementations.
    static void callSuperOnPageLoaded(MeiwenFragment_ fragment, String pageString, boolean cache) {
        fragment.superOnPageLoaded(pageString, cache);
    }

    static void callSuperShowResult(MeiwenFragment_ fragment, boolean refresh) {
        fragment.superShowResult(refresh);
    }

    static void callSuperRefreshAdapter(MeiwenFragment_ fragment) {
        fragment.superRefreshAdapter();
    }

    static void callSuperLoadFromCache(MeiwenFragment_ fragment, String pageString, boolean showing) {
        fragment.superLoadFromCache(pageString, showing);
    }

    static void callSuperRequestPage(MeiwenFragment_ fragment, String url, boolean zhoukan, boolean re, NameValuePair[] params) {
        fragment.superRequestPage(url, zhoukan, re, params);
    }

    /**
     * The registration in initFragment goes to this fragment's notifier, which is installed first
     * and swapped back out afterwards. The filter actions are added before registerReceiver, which
     * is why initFragment comes first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        initFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        getActivity().registerReceiver(this.userUpdateReceiver, this.userUpdateFilter);
        getActivity().registerReceiver(this.detailUpdateReceiver, this.detailUpdateFilter);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Looks views up inside the inflated root for onViewChanged.
     */
    @Override
    public View findViewById(int id)
    {
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    /**
     * channelfragment is inflated without attaching it, and only when the base class returns no
     * view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.channelfragment, container, false);
        }
        return this.rootView;
    }

    /**
     * Creates the adapter and lists during onCreate, before any load can start.
     */
    private void initFragment(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.adapter = NewsAdapterFactory.getInstance(getActivity());
        this.userUpdateFilter.addAction("UserFragment.ACTION_UPDATE");
        this.detailUpdateFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
        initLists();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged once the root view exists.
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Lookups may return null, and listeners are only attached to views that were found.
        // setupViews, called last, uses refreshLayout and listView directly, so the layout needs
        // both.
        this.noNetLayout = ((RelativeLayout)hasViews.findViewById(R.id.rl_nonet));
        this.refreshLayout = ((SwipeRefreshLayout)hasViews.findViewById(R.id.newslist_container));
        this.refreshButton = ((Button)hasViews.findViewById(R.id.webrefresh));
        this.listView = ((SwipeListView)hasViews.findViewById(R.id.newslistview));
        if (this.refreshButton != null) {
            this.refreshButton.setOnClickListener(new MeiwenRetryClickListener(this));
        }
        if (this.listView != null) {
            this.listView.setOnItemClickListener(new MeiwenItemClickListener(this));
        }
        setupViews();
    }

    @Override
    public void onDestroy()
    {
        // Matches the two registerReceiver calls in onCreate.
        getActivity().unregisterReceiver(this.userUpdateReceiver);
        getActivity().unregisterReceiver(this.detailUpdateReceiver);
        super.onDestroy();
    }

    @Override
    public void showResult(boolean refresh)
    {
        // Posting defers the work to the main thread, so background jobs can call this directly.
        this.handler.post(new MeiwenShowResultTask(this, refresh));
    }

    @Override
    public void refreshAdapter()
    {
        this.handler.post(new MeiwenReloadTask(this));
    }

    @Override
    public void onPageLoaded(String pageString, boolean cache)
    {
        this.handler.post(new MeiwenLoadTask(this, pageString, cache));
    }

    @Override
    public void requestPage(String url, boolean zhoukan, boolean re, NameValuePair[] params)
    {
        // Handed to BackgroundExecutor, so the HTTP request leaves the caller's thread.
        BackgroundExecutor.execute(new MeiwenParamRequestJob(this, "", 0, "", url, zhoukan, re, params));
    }

    @Override
    public void loadFromCache(String pageString, boolean showing)
    {
        // Handed to BackgroundExecutor, so parsing leaves the caller's thread.
        BackgroundExecutor.execute(new MeiwenRequestJob(this, "", 0, "", pageString, showing));
    }

    /**
     * These private methods reach the base class bodies that the overrides above replace.
     */
    private void superOnPageLoaded(String pageString, boolean cache) {
        super.onPageLoaded(pageString, cache);
    }

    private void superShowResult(boolean refresh) {
        super.showResult(refresh);
    }

    private void superRefreshAdapter() {
        super.refreshAdapter();
    }

    private void superLoadFromCache(String pageString, boolean showing) {
        super.loadFromCache(pageString, showing);
    }

    private void superRequestPage(String url, boolean zhoukan, boolean re, NameValuePair... params) {
        super.requestPage(url, zhoukan, re, params);
    }
}
