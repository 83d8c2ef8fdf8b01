/*
 * Extends the channel fragment to bind its views, register its broadcast receivers and move each
 * loading step onto the right thread. onCreate installs its own view notifier while registering,
 * and onViewCreated then triggers onViewChanged, which looks up the views and calls initViews. The
 * overridden onLoadResult, refreshAdapter and showData are posted to the main looper, while
 * fetchData and loadFromCache run on BackgroundExecutor. As a result, network access and parsing
 * stay off the UI thread and list updates stay on it. The private super methods reach the base
 * bodies; calling the overridden names would only queue the task again.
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

public final class LizhirenwuFragment_ extends LizhirenwuFragment
        implements HasViews, OnViewChangedListener {


    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread calls the
     * override.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Root view set in onCreateView; findViewById searches only this view.
     */
    private View contentView_;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    private final IntentFilter startFilter = new IntentFilter();
    /**
     * Registered in onCreate and unregistered in onDestroy; each registration needs that pairing.
     */
    private final BroadcastReceiver startReceiver = new RenwuStartReceiver(this);
    private final IntentFilter updateFilter = new IntentFilter();
    private final BroadcastReceiver updateReceiver = new RenwuUpdateReceiver(this);

    // Let the runnables and tasks of this package reach the superclass implementations.
    static void callSuperOnLoadResult(LizhirenwuFragment_ fragment, String response, boolean flag) {
        fragment.superOnLoadResult(response, flag);
    }

    static void callSuperRefreshAdapter(LizhirenwuFragment_ fragment) {
        fragment.superRefreshAdapter();
    }

    static void callSuperShowData(LizhirenwuFragment_ fragment, boolean flag) {
        fragment.superShowData(flag);
    }

    static void callSuperLoadFromCache(LizhirenwuFragment_ fragment, String response, boolean flag) {
        fragment.superLoadFromCache(response, flag);
    }

    static void callSuperFetchData(LizhirenwuFragment_ fragment, String url, boolean cache, boolean mweb, NameValuePair[] params) {
        fragment.superFetchData(url, cache, mweb, params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is made current before registration so
        // registerOnViewChangedListener attaches to it, and the previous notifier is restored at
        // the end.
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initRegistration(savedInstanceState);
        super.onCreate(savedInstanceState);
        getActivity().registerReceiver(startReceiver, startFilter);
        getActivity().registerReceiver(updateReceiver, updateFilter);
        OnViewChangedNotifier.replaceNotifier(oldInjector);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has produced a view.
        return (contentView_ == null)? null: contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The channelfragment layout is inflated only when the base class supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.channelfragment, container, false);
        }
        return contentView_;
    }

    private void initRegistration(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter is created here, before onViewChanged, because initViews wraps it.
        adapter = NewsAdapterFactory.create(getActivity());

        // startFilter listens for the UserFragment action and updateFilter for the
        // NewsDetailActivity action.
        startFilter.addAction("UserFragment.ACTION_UPDATE");
        updateFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged once the view exists, so view lookups succeed.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // A lookup gives null when the layout lacks the id; initViews runs last because it uses
        // all four fields.
        noNetLayout = (RelativeLayout) viewFinder.findViewById(R.id.rl_nonet);
        refreshLayout = (SwipeRefreshLayout) viewFinder.findViewById(R.id.newslist_container);
        listView = (SwipeListView) viewFinder.findViewById(R.id.newslistview);
        refreshButton = (Button) viewFinder.findViewById(R.id.webrefresh);
        if (refreshButton != null) {
            refreshButton.setOnClickListener(new RenwuRetryClickListener(this));
        }
        if (listView != null) {
            listView.setOnItemClickListener(new RenwuItemClickListener(this));
        }
        initViews();
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(startReceiver);
        getActivity().unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    public void onLoadResult(String response, boolean flag) {
        // A result delivered from a background fetch is handled on the main thread.
        mainHandler.post(new RenwuQueryTask(this, response, flag));
    }

    @Override
    public void refreshAdapter() {
        mainHandler.post(new RenwuLoadTask(this));
    }

    @Override
    public void showData(boolean flag) {
        mainHandler.post(new RenwuRefreshTask(this, flag));
    }

    @Override
    public void loadFromCache(String response, boolean flag) {
        // Parsing runs in the background; the base body then calls showData, which posts back to
        // the main thread.
        BackgroundExecutor.execute(new RenwuRequestTask(this, "", 0, "", response, flag));
    }

    @Override
    public void fetchData(String s, boolean flag, boolean flag1, NameValuePair[] anameValuePair) {
        // The HTTP request runs in the background; its result returns through onLoadResult.
        BackgroundExecutor.execute(new RenwuPostRequestTask(this, "", 0, "", s, flag, flag1, anameValuePair));
    }

    private void superOnLoadResult(String response, boolean flag) {
        super.onLoadResult(response, flag);
    }

    private void superRefreshAdapter() {
        super.refreshAdapter();
    }

    private void superShowData(boolean flag) {
        super.showData(flag);
    }

    private void superLoadFromCache(String response, boolean flag) {
        super.loadFromCache(response, flag);
    }

    private void superFetchData(String url, boolean cache, boolean mweb, NameValuePair... params) {
        super.fetchData(url, cache, mweb, params);
    }
}
