/*
 * Extends SearchActivity to bind its views from the searchlist layout, register two broadcast
 * receivers, read the mweb and keyword extras and split the search pipeline across threads.
 * onCreate swaps in this class's notifier, runs initReceivers before the parent's onCreate,
 * restores the old notifier and sets the content view. That fires onViewChanged to find the views,
 * attach listeners and call setupViews. requestSearch and onCachedResult are handed to
 * BackgroundExecutor, while onRequestResult, showResult and clearAdapter are posted to the main
 * looper, so the HTTP and parsing steps are started off the UI thread and view updates are queued
 * onto it. Receivers registered at creation are unregistered in onDestroy.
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
import android.widget.EditText;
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

public final class SearchActivity_
    extends SearchActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Each filter and receiver pair is registered once in initReceivers and unregistered in
     * onDestroy with the same final instance.
     */
    private final IntentFilter newsFilter = new IntentFilter();
    private final BroadcastReceiver newsReceiver = new SearchUpdateReceiver(this);
    private final IntentFilter updateFilter = new IntentFilter();
    private final BroadcastReceiver updateReceiver = new SearchIntentReceiver(this);
    /**
     * Bound to the main looper, so the posted runnables touch views on the UI thread whatever
     * thread calls the overrides.
     */
    private Handler handler;

    public SearchActivity_()
    {
        handler = new Handler(Looper.getMainLooper());
    }

    // Entry points that let the posted runnables and background tasks reach the parent implementations.
    static void callSuperClearAdapter(SearchActivity_ activity_)
    {
        activity_.superClearAdapter();
    }

    static void callSuperOnRequestResult(SearchActivity_ activity_, String s, boolean z)
    {
        activity_.superOnRequestResult(s, z);
    }

    static void callSuperRequestSearch(SearchActivity_ activity_, String s, boolean z, boolean z1, NameValuePair[] pairs)
    {
        activity_.superRequestSearch(s, z, z1, pairs);
    }

    static void callSuperShowResult(SearchActivity_ activity_, boolean z)
    {
        activity_.superShowResult(z);
    }

    static void callSuperOnCachedResult(SearchActivity_ activity_, String s, boolean z)
    {
        activity_.superOnCachedResult(s, z);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Making viewHelper current lets the registration inside initReceivers attach this
        // activity to it; the old notifier returns after the parent's onCreate.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initReceivers(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        // Setting the content view last fires onViewChanged, so setupViews runs only after the
        // parent's onCreate.
        setContentView(R.layout.searchlist);
    }

    private void initReceivers(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter, the extras and the collections from setupLayout all exist before setupViews
        // uses them.
        adapter = NewsAdapterFactory.create(this);
        injectExtras();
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
        // On SDK versions below 5 a first back press (repeat count 0) goes to onBackPressed, and
        // the event is still passed to the parent.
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
        // A lookup returns null for an id missing from the layout, so each listener is attached
        // only to a view that was found.
        keywordEdit = (EditText)viewfinder.findViewById(R.id.tv_search_keyword);
        listView = (SwipeListView)viewfinder.findViewById(R.id.newslistview);
        refreshLayout = (SwipeRefreshLayout)viewfinder.findViewById(R.id.newslist_container);
        refreshButton = (Button)viewfinder.findViewById(R.id.webrefresh);
        adLayout = (RelativeLayout)viewfinder.findViewById(R.id.adLayout);
        noNetLayout = (RelativeLayout)viewfinder.findViewById(R.id.rl_nonet);
        backButton = (ImageView)viewfinder.findViewById(R.id.iv_back);
        searchButton = (ImageView)viewfinder.findViewById(R.id.btn_search);
        if(searchButton != null)
            searchButton.setOnClickListener(new SearchFooterClickListener(this));
        if(backButton != null)
            backButton.setOnClickListener(new SearchRetryClickListener(this));
        if(refreshButton != null)
            refreshButton.setOnClickListener(new SearchBackClickListener(this));
        if(listView != null)
            listView.setOnItemClickListener(new SearchItemClickListener(this));
        // setupViews runs only after every field above is assigned, since it uses refreshLayout,
        // listView and adLayout directly.
        setupViews();
    }

    @Override
    public void onDestroy()
    {
        unregisterReceiver(newsReceiver);
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    public void clearAdapter()
    {
        // Posting moves adapter.clear onto the main thread whatever thread calls this.
        handler.post(new SearchInitRunnable(this));
    }

    @Override
    public void onRequestResult(String s, boolean flag)
    {
        handler.post(new SearchLoadRunnable(this, s, flag));
    }

    @Override
    public void showResult(boolean flag)
    {
        handler.post(new SearchRefreshRunnable(this, flag));
    }

    @Override
    public void onCachedResult(String s, boolean flag)
    {
        // When the parent's onCachedResult runs it calls showResult, which this class posts to the
        // main thread, so the queue is filled off the UI thread and drained on it.
        BackgroundExecutor.execute(new SearchLoadTask(this, "", 0, "", s, flag));
    }

    @Override
    public void requestSearch(String s, boolean flag, boolean flag1, NameValuePair anamevaluepair[])
    {
        // The parent's requestSearch, which makes the HTTP call, is started through
        // BackgroundExecutor; the array is passed on unchanged.
        BackgroundExecutor.execute(new SearchPagedLoadTask(this, "", 0, "", s, flag, flag1, anamevaluepair));
    }

    private void injectExtras()
    {
        // Missing extras leave mweb and keyword unchanged; onSearchClicked later overwrites
        // keyword with the text field's content.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("mweb"))
                mweb = bundle.getBoolean("mweb");
            if(bundle.containsKey("cookkeyword"))
                keyword = (bundle).getString("cookkeyword");
        }
    }

    @Override
    public void setIntent(Intent intent)
    {
        // A new intent has its extras read again, so mweb and keyword follow it.
        super.setIntent(intent);
        injectExtras();
    }

    private void superClearAdapter()
    {
        super.clearAdapter();
    }

    private void superOnRequestResult(String p0, boolean p1)
    {
        super.onRequestResult(p0, p1);
    }

    private void superRequestSearch(String p0, boolean p1, boolean p2, NameValuePair... p3)
    {
        super.requestSearch(p0, p1, p2, p3);
    }

    private void superShowResult(boolean p0)
    {
        super.showResult(p0);
    }

    private void superOnCachedResult(String p0, boolean p1)
    {
        super.onCachedResult(p0, p1);
    }
}
