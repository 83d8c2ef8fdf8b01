/*
 * Extends NewsListActivity to bind its views from the newslist layout, register two broadcast
 * receivers, read launch extras and move five data methods off their direct call path. onCreate
 * swaps in this class's view notifier and runs initReceivers before the parent's onCreate. It then
 * restores the prior notifier and sets the content view, which fires onViewChanged to look up
 * views, attach listeners and call initView. showData, handleResponse and notifyAdapter are posted
 * to the main looper, while fetchData and loadFromDb are handed to BackgroundExecutor; the parent
 * bodies run later through the private super helpers. The receivers registered at creation are
 * unregistered in onDestroy.
 */
package com.weldavex.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weldavex.R;
import com.weldavex.adapter.NewsAdapterFactory;
import com.weldavex.widget.swiptview.SwipeListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.apache.http.NameValuePair;

public final class NewsListActivity_
    extends NewsListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects view-change listeners during onCreate; each setContentView overload notifies it so
     * onViewChanged sees the freshly inflated views.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Each filter and receiver pair is registered once in initReceivers and unregistered in
     * onDestroy; the final fields keep the same receiver instances for both calls.
     */
    private final IntentFilter newsFilter = new IntentFilter();
    private final BroadcastReceiver newsReceiver = new NewsListUpdateReceiver(this);
    private final IntentFilter updateFilter = new IntentFilter();
    private final BroadcastReceiver updateReceiver = new NewsListIntentReceiver(this);
    /**
     * Bound to the main looper, so the posted runnables run on the UI thread whatever thread calls
     * the overridden methods.
     */
    private Handler handler;

    public NewsListActivity_()
    {
        handler = new Handler(Looper.getMainLooper());
    }

    // Entry points that let the posted runnables and background tasks reach the parent implementations.
    static void callSuperNotifyAdapter(NewsListActivity_ activity_)
    {
        activity_.superNotifyAdapter();
    }

    static void callSuperHandleResponse(NewsListActivity_ activity_, String s, boolean z)
    {
        activity_.superHandleResponse(s, z);
    }

    static void callSuperFetchData(NewsListActivity_ activity_, String s, boolean z, boolean z1, NameValuePair[] pairs)
    {
        activity_.superFetchData(s, z, z1, pairs);
    }

    static void callSuperShowData(NewsListActivity_ activity_, boolean z)
    {
        activity_.superShowData(z);
    }

    static void callSuperLoadFromDb(NewsListActivity_ activity_, String s, boolean z)
    {
        activity_.superLoadFromDb(s, z);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Making viewHelper the current notifier lets the registerOnViewChangedListener call
        // inside initReceivers attach this activity to viewHelper; the previous notifier is put
        // back once the parent's onCreate returns.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initReceivers(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        // Setting the content view last triggers notifyViewChanged, so onViewChanged and initView
        // run only after the parent's onCreate has finished.
        setContentView(R.layout.newslist);
    }

    private void initReceivers(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter and the channel and offline extras are in place before setupLayout runs and
        // before the parent's onCreate.
        newsAdapter = NewsAdapterFactory.create(this);
        initPopupWindow();
        newsFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
        registerReceiver(newsReceiver, newsFilter);
        updateFilter.addAction("UserFragment.ACTION_UPDATE");
        registerReceiver(updateReceiver, updateFilter);
        setupLayout();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // On SDK versions below 5 the back key, on its first press (repeat count 0), is routed to
        // onBackPressed; the event still goes to the parent afterwards.
        if(SdkVersionHelper.getSdkInt() < 5 && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public View findViewById(int id)
    {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // A lookup returns null when the layout lacks that id, so each listener below is attached
        // only to a view that was found.
        refreshButton = (Button)viewfinder.findViewById(R.id.webrefresh);
        refreshLayout = (SwipeRefreshLayout)viewfinder.findViewById(R.id.newslist_container);
        listView = (SwipeListView)viewfinder.findViewById(R.id.newslistview);
        filterButton = (Button)viewfinder.findViewById(R.id.btnlist);
        adLayout = (RelativeLayout)viewfinder.findViewById(R.id.adLayout);
        noNetLayout = (RelativeLayout)viewfinder.findViewById(R.id.rl_nonet);
        backImage = (ImageView)viewfinder.findViewById(R.id.iv_back);
        if(filterButton != null)
            filterButton.setOnClickListener(new NewsListViewClickListener(this));
        if(refreshButton != null)
            refreshButton.setOnClickListener(new NewsListFooterClickListener(this));
        if(backImage != null)
            backImage.setOnClickListener(new NewsListRetryClickListener(this));
        if(listView != null)
            listView.setOnItemClickListener(new NewsListItemClickListener(this));
        initView();
    }

    private void initPopupWindow()
    {
        // Missing extras leave channel and offline at their current values; setIntent calls this
        // again so a new intent's extras overwrite them.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("cookkeyword"))
                channel = (bundle).getString("cookkeyword");
            if(bundle.containsKey("mweb"))
                offline = bundle.getBoolean("mweb");
        }
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        initPopupWindow();
    }

    @Override
    public void onDestroy()
    {
        unregisterReceiver(newsReceiver);
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    public void showData(boolean flag)
    {
        // The parent's showData runs later on the main thread, so this returns at once whatever
        // thread calls it.
        handler.post(new NewsListRefreshRunnable(this, flag));
    }

    @Override
    public void handleResponse(String s, boolean flag)
    {
        handler.post(new NewsListLoadRunnable(this, s, flag));
    }

    @Override
    public void notifyAdapter()
    {
        handler.post(new NewsListInitRunnable(this));
    }

    @Override
    public void fetchData(String s, boolean flag, boolean flag1, NameValuePair anamevaluepair[])
    {
        // The parent's fetchData is started through BackgroundExecutor; the name-value array is
        // passed on unchanged.
        BackgroundExecutor.execute(new NewsListLoadTask(this, "", 0, "", s, flag, flag1, anamevaluepair));
    }

    @Override
    public void loadFromDb(String s, boolean flag)
    {
        BackgroundExecutor.execute(new NewsListRetryTask(this, "", 0, "", s, flag));
    }

    private void superNotifyAdapter()
    {
        super.notifyAdapter();
    }

    private void superHandleResponse(String p0, boolean p1)
    {
        super.handleResponse(p0, p1);
    }

    private void superFetchData(String p0, boolean p1, boolean p2, NameValuePair... p3)
    {
        super.fetchData(p0, p1, p2, p3);
    }

    private void superShowData(boolean p0)
    {
        super.showData(p0);
    }

    private void superLoadFromDb(String p0, boolean p1)
    {
        super.loadFromDb(p0, p1);
    }
}
