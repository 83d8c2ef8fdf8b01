/*
 * Binds the layout's views, intent extras and two broadcast receivers for the collected-news list,
 * and moves its loading methods onto the right threads. loadNews, showNews, updateFooter and
 * refreshCollect are posted to a main-thread handler, and requestPage is handed to the
 * BackgroundExecutor. The posted work reaches the parent's real implementations through the static
 * callSuper helpers. In onCreate, components are set up before super.onCreate. setContentView then
 * fires onViewChanged, which finds the views and calls initViews.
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
import com.weldavex.adapter.NewsAdapterFactory2;
import com.weldavex.widget.swiptview.SwipeListView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CollectListActivity_
    extends CollectListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while it is the current notifier, and calls them once
     * content is set.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private final IntentFilter userFilter = new IntentFilter();
    /**
     * Both receivers are registered in initComponents and unregistered in onDestroy, so the two
     * calls stay paired.
     */
    private final BroadcastReceiver userReceiver = new CollectUserUpdateReceiver(this);
    private final IntentFilter newsFilter = new IntentFilter();
    private final BroadcastReceiver newsReceiver = new CollectNewsDetailUpdateReceiver(this);
    private Handler handler;

    public CollectListActivity_()
    {
        // Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
        handler = new Handler(Looper.getMainLooper());
    }

    // Entry points that let the posted runnables and the background task reach the parent implementations.
    static void callSuperLoadNews(CollectListActivity_ activity_, boolean force)
    {
        activity_.superLoadNews(force);
    }

    static void callSuperUpdateFooter(CollectListActivity_ activity_, int type)
    {
        activity_.superUpdateFooter(type);
    }

    static void callSuperRefreshCollect(CollectListActivity_ activity_, boolean addOrRemove)
    {
        activity_.superRefreshCollect(addOrRemove);
    }

    static void callSuperShowNews(CollectListActivity_ activity_, List newsList)
    {
        activity_.superShowNews(newsList);
    }

    static void callSuperRequestPage(CollectListActivity_ activity_, boolean force)
    {
        activity_.superRequestPage(force);
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // Makes viewHelper the current notifier while initComponents registers this activity, then
        // restores the previous one.
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector);
        // This call leads to onViewChanged and then initViews, so the adapter and collections
        // already exist when initViews uses them.
        setContentView(R.layout.collectlist);
    }

    private void initComponents(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Obtained before the views exist, because initViews wraps it.
        adapter = NewsAdapterFactory2.getInstance(CollectListActivity_.this);
        injectExtras();
        userFilter.addAction("UserFragment.ACTION_UPDATE");
        registerReceiver(userReceiver, userFilter);
        newsFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
        registerReceiver(newsReceiver, newsFilter);
        super.setupLayout();
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    public boolean onKeyDown(int i, KeyEvent event)
    {
        // On SDK versions below 5, a first press of key code 4 (back) calls onBackPressed.
        if(SdkVersionHelper.getSdkInt() < 5 && i == 4 && event.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, event);
    }

    @Override
    public View findViewById(int id)
    {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews vf)
    {
        backButton = (ImageView)vf.findViewById(R.id.iv_back);
        adLayout = (RelativeLayout)vf.findViewById(R.id.adLayout);
        noNetLayout = (RelativeLayout)vf.findViewById(R.id.rl_nonet);
        retryButton = (Button)vf.findViewById(R.id.webrefresh);
        refreshLayout = (SwipeRefreshLayout)vf.findViewById(R.id.newslist_container);
        listView = (SwipeListView)vf.findViewById(R.id.newslistview);
        // Listeners are attached only to views the layout actually contains.
        if(backButton != null)
            backButton.setOnClickListener(new CollectBackClickListener(this));
        if(retryButton != null)
            retryButton.setOnClickListener(new CollectRetryClickListener(this));
        if(listView != null)
            listView.setOnItemClickListener(new CollectItemClickListener(this));
        // Called last, after every view field has been assigned.
        initViews();
    }

    /**
     * A field changes only when its key is present; otherwise it keeps its current value.
     */
    private void injectExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("cookkeyword"))
                keyword = bundle.getString("cookkeyword");
            if(bundle.containsKey("mweb"))
                webMode = bundle.getBoolean("mweb");
        }
    }

    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // Re-reads the extras so the fields follow the replacement intent.
        injectExtras();
    }

    public void onDestroy()
    {
        // Unregistered before the parent destroys the banner.
        unregisterReceiver(userReceiver);
        unregisterReceiver(newsReceiver);
        super.onDestroy();
    }

    public void loadNews(final boolean b)
    {
        // Always posted, even from the main thread, so the load runs after the current call
        // returns rather than inline.
        handler.post(new CollectLoadNewsRunnable(this, b));
    }

    public void updateFooter(int type)
    {
        handler.post(new CollectFooterRunnable(this, type));
    }

    public void refreshCollect(final boolean addOrRemove)
    {
        handler.post(new CollectRefreshCollectRunnable(this, addOrRemove));
    }

    public void showNews(final List newsList)
    {
        handler.post(new CollectListRunnable(this, newsList));
    }

    public void requestPage(final boolean force)
    {
        // The store query runs off the UI thread. The parent's showNews call then comes back to
        // this class and is posted to the main thread.
        BackgroundExecutor.execute(new CollectLoadTask(this, "", 0, "", force));
    }

    /**
     * Runnables cannot call super on another object, so these private methods, reached through the
     * static helpers, do it for them.
     */
    private void superLoadNews(boolean force)
    {
        super.loadNews(force);
    }

    private void superUpdateFooter(int type)
    {
        super.updateFooter(type);
    }

    private void superRefreshCollect(boolean addOrRemove)
    {
        super.refreshCollect(addOrRemove);
    }

    private void superShowNews(List newsList)
    {
        super.showNews(newsList);
    }

    private void superRequestPage(boolean force)
    {
        super.requestPage(force);
    }

}
