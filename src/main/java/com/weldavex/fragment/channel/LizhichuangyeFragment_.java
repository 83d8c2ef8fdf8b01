/*
 * Extends LizhichuangyeFragment with view binding, two broadcast receivers and thread hops.
 * onCreate registers this fragment as a view listener, creates the adapter and collections and
 * registers the receivers; when the view is ready, onViewChanged binds the widgets and calls
 * setupRefresh. requestPage and loadFromDatabase run on BackgroundExecutor, while loadPage,
 * applyPageResults and notifyDataChanged are posted to a main-looper handler. Since the base
 * methods call one another through these overrides, a load alternates threads: background request,
 * main-thread loadPage, background parsing, main-thread applyPageResults.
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

public final class LizhichuangyeFragment_ extends LizhichuangyeFragment
    implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier injectionState = new OnViewChangedNotifier();

    private final IntentFilter updateFilter = new IntentFilter();
    private final BroadcastReceiver updateReceiver = new ChuangyeIntentReceiver(this);

    private final IntentFilter detailFilter = new IntentFilter();
    private final BroadcastReceiver detailReceiver = new ChuangyeBroadcastReceiver(this);

    /**
     * Uses the main looper, so work posted here runs on the UI thread no matter which thread posts
     * it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Let the runnables and tasks of this package reach the superclass implementations.
    static void callSuperNotifyDataChanged(LizhichuangyeFragment_ fragment) {
        fragment.superNotifyDataChanged();
    }

    static void callSuperLoadPage(LizhichuangyeFragment_ fragment, String response, boolean useCurrent) {
        fragment.superLoadPage(response, useCurrent);
    }

    static void callSuperApplyPageResults(LizhichuangyeFragment_ fragment, boolean isInit) {
        fragment.superApplyPageResults(isInit);
    }

    static void callSuperRequestPage(LizhichuangyeFragment_ fragment, String url, boolean autoRefresh, boolean with_post, NameValuePair[] pairs) {
        fragment.superRequestPage(url, autoRefresh, with_post, pairs);
    }

    static void callSuperLoadFromDatabase(LizhichuangyeFragment_ fragment, String response, boolean isInit) {
        fragment.superLoadFromDatabase(response, isInit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs injectionState before injectAndInit so the listener is registered in it, and
        // puts the previous notifier back at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionState);
        injectAndInit(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Both receivers stay registered until onDestroy removes them.
        getActivity().registerReceiver(updateReceiver, updateFilter);
        getActivity().registerReceiver(detailReceiver, detailFilter);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null while no view has been created.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Prefers the base class's view; otherwise inflates channelfragment without attaching it
        // to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.channelfragment, container, false);
        }
        return contentView_;
    }

    private void injectAndInit(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        adapter = NewsAdapterFactory.create(getActivity());
        // The update filter listens for "NewsDetailActivity.ACTION_UPDATE" and the detail filter
        // for "UserFragment.ACTION_UPDATE"; both actions are added before onCreate registers the
        // receivers.
        updateFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
        detailFilter.addAction("UserFragment.ACTION_UPDATE");
        initCollections();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the finder, so lookups go through
        // contentView_.
        injectionState.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The widgets are bound before setupRefresh, which uses listView and refreshLayout
        // directly; each click listener is set only if its widget exists.
        listView = (SwipeListView) finder.findViewById(R.id.newslistview);
        refreshButton = (Button) finder.findViewById(R.id.webrefresh);
        noNetLayout = (RelativeLayout) finder.findViewById(R.id.rl_nonet);
        refreshLayout = (SwipeRefreshLayout) finder.findViewById(R.id.newslist_container);
        if (refreshButton != null) {
            refreshButton.setOnClickListener(new ChuangyeRefreshClickListener(this));
        }
        if (listView != null) {
            listView.setOnItemClickListener(new ChuangyeItemClickListener(this));
        }
        setupRefresh();
    }

    @Override
    public void onDestroy() {
        // Unregisters both receivers before the base teardown.
        getActivity().unregisterReceiver(updateReceiver);
        getActivity().unregisterReceiver(detailReceiver);
        super.onDestroy();
    }

    @Override
    public void notifyDataChanged() {
        handler_.post(new ChuangyeReloadTask(this));
    }

    @Override
    public void loadPage(final String response,final boolean useCurrent) {
        handler_.post(new ChuangyeLoadTask(this, response, useCurrent));
    }

    @Override
    public void applyPageResults(final boolean isInit) {
        handler_.post(new ChuangyePageTask(this, isInit));
    }

    @Override
    public void requestPage(final String url, final boolean autoRefresh,
                     final boolean with_post,final NameValuePair[] pairs) {
        // Sends the request to BackgroundExecutor so the blocking HTTP call leaves the caller's
        // thread.
        BackgroundExecutor.execute(new ChuangyeFetchTask(this, "", 0, "", url, autoRefresh, with_post, pairs));
    }

    @Override
    public void loadFromDatabase(final String response, final boolean isInit) {
        // Parsing runs off the main thread
        BackgroundExecutor.execute(new ChuangyeCacheTask(this, "", 0, "", response, isInit));
    }

    /**
     * Private bridges to the base implementations; the package reaches them through the static
     * callSuper methods.
     */
    private void superNotifyDataChanged() {
        super.notifyDataChanged();
    }

    private void superLoadPage(String response, boolean useCurrent) {
        super.loadPage(response, useCurrent);
    }

    private void superApplyPageResults(boolean isInit) {
        super.applyPageResults(isInit);
    }

    private void superRequestPage(String url, boolean autoRefresh, boolean with_post, NameValuePair[] pairs) {
        super.requestPage(url, autoRefresh, with_post, pairs);
    }

    private void superLoadFromDatabase(String response, boolean isInit) {
        super.loadFromDatabase(response, isInit);
    }
}
