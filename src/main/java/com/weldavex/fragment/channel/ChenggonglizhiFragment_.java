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

import org.a.a.a_2;
import org.apache.http.NameValuePair;

/**
 * Binds views, registers two broadcast receivers for the fragment's lifetime, and moves list
 * updates onto the main thread.
 */
public final class ChenggonglizhiFragment_ extends
        ChenggonglizhiFragment implements org.a.a.a.a,
        org.a.a.a.b {
    private View rootView;
    private final org.a.a.a.c annotationHelper = new org.a.a.a.c();
    private final IntentFilter loadFilter = new IntentFilter();
    private final BroadcastReceiver loadReceiver = new ChenggonglizhiSecondReceiver(
            this);
    private final IntentFilter updateFilter = new IntentFilter();
    private final BroadcastReceiver updateReceiver = new ChenggonglizhiFirstReceiver(
            this);
    /**
     * Bound to the main looper, so tasks posted here run on the UI thread no matter which thread
     * posts them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value taken here is passed back as the last step of onCreate, so initState and
        // receiver registration happen between the two calls.
        org.a.a.a.c viewInjector = org.a.a.a.c
                .a(annotationHelper);
        // Runs before super.onCreate so the adapter, intent filters and collections exist first.
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registered on the activity, so each registration must be paired with the unregister in
        // onDestroy.
        getActivity().registerReceiver(loadReceiver, loadFilter);
        getActivity().registerReceiver(updateReceiver, updateFilter);
        org.a.a.a.c.a(viewInjector);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has set rootView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated here only if the superclass supplied no view.
            rootView = inflater.inflate(R.layout.channelfragment, container, false);
        }
        return rootView;
    }

    private void initState(Bundle savedInstanceState) {
        org.a.a.a.c.a((org.a.a.a.b) this);
        adapter = NewsAdapterFactory.create(getActivity());
        // loadReceiver receives UserFragment.ACTION_UPDATE, and updateReceiver receives
        // NewsDetailActivity.ACTION_UPDATE.
        loadFilter.addAction("UserFragment.ACTION_UPDATE");
        updateFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
        initCollections();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        annotationHelper.a((org.a.a.a.a) this);
    }

    @Override
    public void a(org.a.a.a.a finder) {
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
        // Called last so every view field is assigned before initView uses it.
        initView();
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(loadReceiver);
        getActivity().unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    public void showData(boolean refresh) {
        // Posted rather than run inline, so the list and refresh widgets are touched only on the
        // main thread.
        mainHandler.post(new ChenggonglizhiShowDataTask(this, refresh));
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
        // Not run inline: the request is wrapped in a task and passed to a_2.a.
        a_2.a(new ChenggonglizhiRequestTask(this, "", 0, "",
                url, cache, openInMWeb, params));
    }

    @Override
    public void loadFromDb(String data, boolean refresh) {
        a_2.a(new ChenggonglizhiLoadTask2(this, "", 0, "",
                data, refresh));
    }
}
