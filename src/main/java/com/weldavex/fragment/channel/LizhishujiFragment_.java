/*
 * Adds view binding, broadcast wiring and thread hand-offs on top of LizhishujiFragment. onCreate
 * builds the adapter and the intent filters and registers two receivers, which onDestroy
 * unregisters. onViewCreated triggers onViewChanged, which binds the views, attaches the click
 * listeners and then calls setupRefresh. fetchPage and loadFromCache are overridden to hand their
 * arguments to BackgroundExecutor tasks, and requestPage, showPage and refreshAdapter are
 * overridden to post runnables on a main-looper Handler.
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

public final class LizhishujiFragment_
    extends LizhishujiFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter newsFilter = new IntentFilter();
    private final BroadcastReceiver newsReceiver = new LizhishujiFragmentReceiver(this);
    private final IntentFilter userFilter = new IntentFilter();
    private final BroadcastReceiver userReceiver = new LizhishujiUpdateReceiver(this);
    /**
     * Bound to the main looper, so runnables posted from BackgroundExecutor threads run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Let the posted runnables and background tasks run the base implementations.
    static void callSuperRefreshAdapter(LizhishujiFragment_ fragment) {
        fragment.superRefreshAdapter();
    }

    static void callSuperRequestPage(LizhishujiFragment_ fragment, String article, boolean isFromNetwork) {
        fragment.superRequestPage(article, isFromNetwork);
    }

    static void callSuperFetchPage(LizhishujiFragment_ fragment, String url, boolean isMobileHost,
        boolean fromNetwork, NameValuePair[] cookieNVPS) {
        fragment.superFetchPage(url, isMobileHost, fromNetwork, cookieNVPS);
    }

    static void callSuperShowPage(LizhishujiFragment_ fragment, boolean isRefresh) {
        fragment.superShowPage(isRefresh);
    }

    static void callSuperLoadFromCache(LizhishujiFragment_ fragment, String article, boolean useResult) {
        fragment.superLoadFromCache(article, useResult);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is installed only while init_ runs, so
        // registerOnViewChangedListener attaches this fragment to onViewChangedNotifier_; the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Each receiver registered here is unregistered from the same activity in onDestroy; the
        // two sets of calls must stay paired.
        getActivity().registerReceiver(newsReceiver, newsFilter);
        getActivity().registerReceiver(userReceiver, userFilter);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has set rootView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to the channelfragment layout when the base class supplies no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.channelfragment, container, false);
        }
        return rootView;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // adapter must be set here, before setupRefresh wraps it, and initLists must run before
        // any page is shown.
        super.adapter = NewsAdapterFactory.getInstance(getActivity());
        newsFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
        userFilter.addAction("UserFragment.ACTION_UPDATE");
        super.initLists();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the finder, which looks views up through
        // rootView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.noNetLayout = ((RelativeLayout) finder.findViewById(R.id.rl_nonet));
        this.swipeRefresh = ((SwipeRefreshLayout)(finder.findViewById(R.id.newslist_container)));
        this.refreshButton = ((Button)(finder.findViewById(R.id.webrefresh)));
        this.listView = ((SwipeListView)(finder.findViewById(R.id.newslistview)));
        // Listeners are attached only to views found in the layout, but setupRefresh uses
        // swipeRefresh and listView without a check, so it has to stay after these bindings.
        if (refreshButton!= null) {
            refreshButton.setOnClickListener(new LizhishujiRetryClickListener(this));
        }
        if (listView!= null) {
            listView.setOnItemClickListener(new LizhishujiItemClickListener(this));
        }
        super.setupRefresh();
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(newsReceiver);
        getActivity().unregisterReceiver(userReceiver);
        super.onDestroy();
    }

    @Override
    public void showPage(boolean isRefresh) {
        // The base showPage body does not run here; isRefresh goes to
        // LizhishujiSetRefreshingRunnable, which is posted on the main handler.
        handler.post(new LizhishujiSetRefreshingRunnable(this, isRefresh));
    }

    @Override
    public void requestPage(final String article, final boolean isFromNetwork) {
        handler.post(new LizhishujiLoadRunnable(this, article, isFromNetwork));
    }

    @Override
    public void refreshAdapter() {
        handler.post(new LizhishujiReloadRunnable(this));
    }

    @Override
    void fetchPage(final java.lang.String url,
        final boolean isMobileHost,
        final boolean fromNetwork,
        final NameValuePair[] cookieNVPS) {
        // The request is handed to LizhishujiRequestTask on BackgroundExecutor instead of running
        // the base body on the calling thread.
        BackgroundExecutor.execute(new LizhishujiRequestTask(this, "", 0, "", url, isMobileHost, fromNetwork, cookieNVPS));
    }

    @Override
    public void loadFromCache(final String article, final boolean useResult) {
        // Parsing is handed to LizhishujiSimpleRequestTask on BackgroundExecutor, with useResult
        // passed along.
        BackgroundExecutor.execute(new LizhishujiSimpleRequestTask(this, "", 0, "", article, useResult));
    }

    /**
     * Private bodies behind the static callSuper helpers; each calls the base-class method
     * directly and skips the thread hand-offs above.
     */
    private void superRefreshAdapter() {
        super.refreshAdapter();
    }

    private void superRequestPage(String article, boolean isFromNetwork) {
        super.requestPage(article, isFromNetwork);
    }

    private void superFetchPage(String url, boolean isMobileHost, boolean fromNetwork, NameValuePair... cookieNVPS) {
        super.fetchPage(url, isMobileHost, fromNetwork, cookieNVPS);
    }

    private void superShowPage(boolean isRefresh) {
        super.showPage(isRefresh);
    }

    private void superLoadFromCache(String article, boolean useResult) {
        super.loadFromCache(article, useResult);
    }

}
