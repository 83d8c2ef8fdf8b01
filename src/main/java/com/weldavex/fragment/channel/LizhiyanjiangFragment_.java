/*
 * Binds LizhiyanjiangFragment to the channelfragment layout and splits its calls between
 * background jobs and the main thread. onCreate builds the adapter and lists and registers two
 * broadcast receivers, and onDestroy removes them. onViewCreated leads to onViewChanged, which
 * binds the views and listeners and then calls setupViews. The overrides of onPageLoaded,
 * showResult and refreshAdapter post tasks to a main-looper handler. requestPage and loadFromCache
 * are handed to BackgroundExecutor. Each overridden call therefore returns at once, and its work
 * runs later as a task or a job.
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

public final class LizhiyanjiangFragment_ extends LizhiyanjiangFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Stays null until onCreateView, so findViewById returns null before that point.
     */
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Each filter gets its action in initFragment, which runs before the receivers are registered
     * in onCreate.
     */
    private final IntentFilter userUpdateFilter = new IntentFilter();
    private final BroadcastReceiver userUpdateReceiver = new LizhiyanjiangUserUpdateReceiver(this);
    private final IntentFilter detailUpdateFilter = new IntentFilter();
    private final BroadcastReceiver detailUpdateReceiver = new LizhiyanjiangNewsUpdateReceiver(this);
    /**
     * Bound to the main looper, so tasks posted from a background job run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Let the runnables and tasks of this package reach the superclass implementations.
    static void callSuperOnPageLoaded(LizhiyanjiangFragment_ fragment, String pageString, boolean cache) {
        fragment.superOnPageLoaded(pageString, cache);
    }

    static void callSuperShowResult(LizhiyanjiangFragment_ fragment, boolean refresh) {
        fragment.superShowResult(refresh);
    }

    static void callSuperRefreshAdapter(LizhiyanjiangFragment_ fragment) {
        fragment.superRefreshAdapter();
    }

    static void callSuperLoadFromCache(LizhiyanjiangFragment_ fragment, String pageString, boolean showing) {
        fragment.superLoadFromCache(pageString, showing);
    }

    static void callSuperRequestPage(LizhiyanjiangFragment_ fragment, String url, boolean zhoukan, boolean re, NameValuePair[] params) {
        fragment.superRequestPage(url, zhoukan, re, params);
    }

    /**
     * This fragment's notifier is installed while initFragment registers the listener, then the
     * previous notifier is restored. That way the registration lands only on this fragment's
     * notifier. initFragment also has to run before registerReceiver, because it adds the filter
     * actions.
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
     * Lets onViewChanged look views up in the inflated root.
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
     * Inflates channelfragment without attaching it, but only when the base class supplies no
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
     * The adapter and lists are created here, in onCreate, well before setupViews can start a
     * load.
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
        // Fires onViewChanged once the root view exists. That is where views are bound and loading
        // starts.
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Any lookup may return null. Listeners are only set on views that were found, but
        // setupViews uses refreshLayout and listView directly, so the layout must contain both.
        this.listView = ((SwipeListView)hasViews.findViewById(R.id.newslistview));
        this.refreshButton = ((Button)hasViews.findViewById(R.id.webrefresh));
        this.refreshLayout = ((SwipeRefreshLayout)hasViews.findViewById(R.id.newslist_container));
        this.noNetLayout = ((RelativeLayout)hasViews.findViewById(R.id.rl_nonet));
        if (this.refreshButton != null) {
            this.refreshButton.setOnClickListener(new LizhiyanjiangRetryClickListener(this));
        }
        if (this.listView != null) {
            this.listView.setOnItemClickListener(new LizhiyanjiangItemClickListener(this));
        }
        setupViews();
    }

    @Override
    public void onDestroy()
    {
        // Undoes the two registrations made in onCreate.
        getActivity().unregisterReceiver(this.userUpdateReceiver);
        getActivity().unregisterReceiver(this.detailUpdateReceiver);
        super.onDestroy();
    }

    @Override
    public void onPageLoaded(String pageString, boolean cache)
    {
        // Posts the work rather than running it, so it reaches the main thread even when called
        // from a background job.
        this.handler.post(new LizhiyanjiangLoadTask(this, pageString, cache));
    }

    @Override
    public void showResult(boolean refresh)
    {
        this.handler.post(new LizhiyanjiangRefreshTask(this, refresh));
    }

    @Override
    public void refreshAdapter()
    {
        this.handler.post(new LizhiyanjiangReloadTask(this));
    }

    @Override
    public void loadFromCache(String pageString, boolean showing)
    {
        // Handed to BackgroundExecutor, so parsing does not run on the caller's thread.
        BackgroundExecutor.execute(new LizhiyanjiangRequestJob(this, "", 0, "", pageString, showing));
    }

    @Override
    public void requestPage(String url, boolean zhoukan, boolean re, NameValuePair[] params)
    {
        // Handed to BackgroundExecutor, so the HTTP call does not run on the caller's thread.
        BackgroundExecutor.execute(new LizhiyanjiangParamRequestJob(this, "", 0, "", url, zhoukan, re, params));
    }

    /**
     * These private methods reach the base class bodies that the overrides above otherwise
     * replace.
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
