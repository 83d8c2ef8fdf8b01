/*
 * Extends JingdianyuluFragment with view binding, two broadcast receivers and thread hops.
 * onCreate registers this fragment as a view listener, creates the adapter and collections and
 * registers both receivers; once the view exists, onViewChanged binds the widgets and calls
 * setupRefresh. requestPage and loadFromDatabase are sent to BackgroundExecutor, while loadPage,
 * applyPageResults and notifyDataChanged are posted to a main-looper handler. The base methods
 * call each other through these overrides, so each step of a load changes thread: the request runs
 * in the background, loadPage on the main thread, parsing in the background, then applyPageResults
 * on the main thread.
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

public final class JingdianyuluFragment_ extends JingdianyuluFragment
    implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier injectionState = new OnViewChangedNotifier();

    private final IntentFilter updateFilter = new IntentFilter();
    private final BroadcastReceiver updateReceiver = new YuluFirstReceiver(this);

    private final IntentFilter detailFilter = new IntentFilter();
    private final BroadcastReceiver detailReceiver = new YuluSecondReceiver(this);

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Let the runnables and tasks of this package reach the superclass implementations.
    static void callSuperNotifyDataChanged(JingdianyuluFragment_ fragment) {
        fragment.superNotifyDataChanged();
    }

    static void callSuperApplyPageResults(JingdianyuluFragment_ fragment, boolean isInit) {
        fragment.superApplyPageResults(isInit);
    }

    static void callSuperLoadPage(JingdianyuluFragment_ fragment, String response, boolean useCurrent) {
        fragment.superLoadPage(response, useCurrent);
    }

    static void callSuperRequestPage(JingdianyuluFragment_ fragment, String url, boolean autoRefresh, boolean with_post, NameValuePair[] pairs) {
        fragment.superRequestPage(url, autoRefresh, with_post, pairs);
    }

    static void callSuperLoadFromDatabase(JingdianyuluFragment_ fragment, String response, boolean isInit) {
        fragment.superLoadFromDatabase(response, isInit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injectionState becomes the current notifier before injectAndInit, so the listener
        // registration goes into it; the previous notifier is restored at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionState);
        injectAndInit(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Both receivers stay registered until onDestroy unregisters them.
        getActivity().registerReceiver(updateReceiver, updateFilter);
        getActivity().registerReceiver(detailReceiver, detailFilter);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has stored a view.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the base class's view when it returns one; otherwise inflates channelfragment
        // without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.channelfragment, container, false);
        }
        return contentView_;
    }

    private void injectAndInit(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        adapter = NewsAdapterFactory.create(getActivity());
        // The actions are added here, before onCreate registers the receivers with these filters.
        updateFilter.addAction("UserFragment.ACTION_UPDATE");
        detailFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
        initCollections();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the finder, so lookups search contentView_.
        injectionState.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // setupRefresh has to come after the four widgets are bound because it uses refreshLayout
        // and listView directly; each click listener is attached only if its widget was found.
        refreshButton = (Button) finder.findViewById(R.id.webrefresh);
        noNetLayout = (RelativeLayout) finder.findViewById(R.id.rl_nonet);
        listView = (SwipeListView) finder.findViewById(R.id.newslistview);
        refreshLayout = (SwipeRefreshLayout) finder.findViewById(R.id.newslist_container);
        if (refreshButton != null) {
            refreshButton.setOnClickListener(new YuluClickListener(this));
        }
        if (listView != null) {
            listView.setOnItemClickListener(new YuluItemClickListener(this));
        }
        setupRefresh();
    }

    @Override
    public void onDestroy() {
        // Unregisters both receivers before the base teardown runs.
        getActivity().unregisterReceiver(updateReceiver);
        getActivity().unregisterReceiver(detailReceiver);
        super.onDestroy();
    }

    @Override
    public void notifyDataChanged() {
        handler_.post(new YuluInitTask(this));
    }

    @Override
    public void applyPageResults(final boolean isInit) {
        handler_.post(new YuluRefreshFlagTask(this, isInit));
    }

    @Override
    public void loadPage(final String response, final boolean useCurrent) {
        handler_.post(new YuluLoadTask(this, response, useCurrent));
    }

    @Override
    public void requestPage(final String url, final boolean autoRefresh,
                     final boolean with_post, final NameValuePair[] pairs) {
        // Runs the request on BackgroundExecutor, so the blocking HTTP call stays off the caller's
        // thread.
        BackgroundExecutor.execute(new YuluParamRequestTask(this, "", 0, "", url, autoRefresh, with_post, pairs));
    }

    @Override
    public void loadFromDatabase(final String response, final boolean isInit) {
        // Parsing runs off the main thread
        BackgroundExecutor.execute(new YuluRequestTask(this, "", 0, "", response, isInit));
    }

    /**
     * Private bridges to the base implementations; the package reaches them through the static
     * callSuper methods.
     */
    private void superNotifyDataChanged() {
        super.notifyDataChanged();
    }

    private void superApplyPageResults(boolean isInit) {
        super.applyPageResults(isInit);
    }

    private void superLoadPage(String response, boolean useCurrent) {
        super.loadPage(response, useCurrent);
    }

    private void superRequestPage(String url, boolean autoRefresh, boolean with_post, NameValuePair[] pairs) {
        super.requestPage(url, autoRefresh, with_post, pairs);
    }

    private void superLoadFromDatabase(String response, boolean isInit) {
        super.loadFromDatabase(response, isInit);
    }
}
