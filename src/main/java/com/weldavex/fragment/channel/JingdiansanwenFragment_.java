/*
 * Extends the channel fragment so that network and parsing work leave the main thread while view
 * work stays on it. onCreate registers two broadcast receivers and this fragment as view listener,
 * and onViewChanged binds the views and then calls initViews, which starts the first load.
 * fetchPage and loadFromDb are handed to BackgroundExecutor, while onPageLoaded, showItems and
 * refreshList are posted to a main-looper Handler. The inherited fetchPage, onPageLoaded and
 * loadFromDb call these overrides, so each step of a load is dispatched anew: fetch in the
 * background, onPageLoaded on the main thread, parsing in the background, showItems on the main
 * thread.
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
import com.weldavex.adapter.NewsAdapterFactory3;
import com.weldavex.widget.swiptview.SwipeListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JingdiansanwenFragment_ extends JingdiansanwenFragment
        implements HasViews, OnViewChangedListener {
    
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    private final IntentFilter newsUpdateFilter = new IntentFilter();
    private final BroadcastReceiver newsUpdateReceiver = new SanwenFirstReceiver(this);
    private final IntentFilter textSizeFilter = new IntentFilter();
    private final BroadcastReceiver textSizeReceiver = new SanwenSecondReceiver(this);
    /**
     * Bound to the main looper, so posted work reaches the views on the UI thread whichever thread
     * posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Let the runnables and tasks of this package reach the superclass implementations.
    static void callSuperRefreshList(JingdiansanwenFragment_ fragment) {
        fragment.superRefreshList();
    }

    static void callSuperOnPageLoaded(JingdiansanwenFragment_ fragment, String html, boolean clear) {
        fragment.superOnPageLoaded(html, clear);
    }

    static void callSuperShowItems(JingdiansanwenFragment_ fragment, boolean clear) {
        fragment.superShowItems(clear);
    }

    static void callSuperLoadFromDb(JingdiansanwenFragment_ fragment, String html, boolean clear) {
        fragment.superLoadFromDb(html, clear);
    }

    static void callSuperFetchPage(JingdiansanwenFragment_ fragment, String url, boolean usePost) {
        fragment.superFetchPage(url, usePost);
    }

    @Override
	public void onCreate(Bundle b) {
        // Makes this fragment's notifier the current one while init registers the view listener,
        // then restores the previous notifier afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(b);
        super.onCreate(b);
        // The filters received their actions in init, before registration; both receivers
        // registered here are unregistered in onDestroy.
        getActivity().registerReceiver(newsUpdateReceiver, newsUpdateFilter);
        getActivity().registerReceiver(textSizeReceiver, textSizeFilter);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init(Bundle bundle) {
    	OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    	// The adapter and lists must exist before the views are bound, because initViews wraps
    	// adapter and the first response fills newsList.
    	adapter = NewsAdapterFactory3.getInstance(getActivity());
    	
    	newsUpdateFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
    	textSizeFilter.addAction("TextSizeSelect.ACTION_UPDATE");
    	initLists();
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has set rootView.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        // The inherited view is used when it is not null; otherwise fragment_sanwen is inflated.
        rootView = super.onCreateView(inflater, container, b);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sanwen , container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle b) {
        super.onViewCreated(view, b);
        // Fires onViewChanged once the view exists, which binds the fields and starts loading.
        onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = (SwipeListView) hasViews.findViewById(R.id.newslistview);
        noNetLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_nonet);
        refreshLayout = (SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_container);
        refreshButton = (Button) hasViews.findViewById(R.id.webrefresh);
        // The button and the list get listeners only if the layout contains them, while initViews
        // still relies on refreshLayout and listView.
        if (refreshButton != null) {
            refreshButton.setOnClickListener(new SanwenClickListener(this));
        }
        if (listView != null) {
            listView.setOnItemClickListener(new SanwenItemClickListener(this));
        }
        initViews();
    }

    @Override
	public void onDestroy() {
        getActivity().unregisterReceiver(newsUpdateReceiver);
        getActivity().unregisterReceiver(textSizeReceiver);
        super.onDestroy();
    }

    @Override
	public void refreshList() {
        handler.post(new SanwenInitTask(this));
    }

    @Override
	public void onPageLoaded(String html,
    		boolean clear) {
        // Called from the background fetch; posting moves the inherited handling, the cache write
        // and the flag change to the main thread.
        handler.post(new SanwenLoadTask(this,
            html,
            clear));
    }

    @Override
	public void showItems(boolean clear) {
        // The inherited loadFromDb calls this while holding its lock; the post returns at once,
        // and the inherited showItems takes the lock again to pop the queue.
        handler.post(new SanwenRefreshFlagTask(this,
            clear));
    }

    @Override
	public void loadFromDb(String curUrl,
    	boolean clear) {
        // Despite the parameter name, the value here is the HTML passed on by onPageLoaded;
        // handing it to BackgroundExecutor keeps its parsing off the main thread.
        BackgroundExecutor.execute(new SanwenRequestTask(this,
            "",
            0,
            "",
            curUrl,
            clear));
    }

    @Override
	public void fetchPage(String curUrl,
    	boolean usePost) {
        // Handing the request to BackgroundExecutor means loadPage returns without waiting on the
        // network.
        BackgroundExecutor.execute(new SanwenAltRequestTask(this,
            "",
            0,
            "",
            curUrl,
            usePost));
    }

    private void superRefreshList() {
        super.refreshList();
    }

    private void superOnPageLoaded(String html, boolean clear) {
        super.onPageLoaded(html, clear);
    }

    private void superShowItems(boolean clear) {
        super.showItems(clear);
    }

    private void superLoadFromDb(String html, boolean clear) {
        super.loadFromDb(html, clear);
    }

    private void superFetchPage(String url, boolean usePost) {
        super.fetchPage(url, usePost);
    }
}
