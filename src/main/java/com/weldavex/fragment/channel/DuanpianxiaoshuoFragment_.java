/*
 * Binds the list fragment to its layout and splits its work between threads. onCreate creates the
 * adapter, fills the intent filters and registers the two receivers. onViewCreated fires
 * onViewChanged, which finds the views, attaches the click listeners and calls setupList. The
 * overrides of fetchPage and loadFromDb hand their work to BackgroundExecutor, while
 * onPageFetched, updateList and refreshAdapter post to mainHandler. Network and parsing work
 * therefore leave the UI thread, and list changes return to it. The private super methods and
 * their static callers reach the base implementations that these overrides hide.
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

public final class DuanpianxiaoshuoFragment_ extends DuanpianxiaoshuoFragment implements HasViews, OnViewChangedListener {

    /**
     * Set in onCreateView; findViewById returns null until then.
     */
    private View rootView;
    /**
     * Notifier on which this fragment's view-changed listener is registered; onViewCreated fires
     * it.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    private final IntentFilter newsFilter = new IntentFilter();
    private final BroadcastReceiver newsReceiver = new DuanpianxiaoshuoActionReceiver(this);
    private final IntentFilter textSizeFilter = new IntentFilter();
    private final BroadcastReceiver textSizeReceiver = new DuanpianxiaoshuoSettingReceiver(this);
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Let the runnables and tasks of this package reach the superclass implementations.
    static void callSuperRefreshAdapter(DuanpianxiaoshuoFragment_ fragment) {
        fragment.superRefreshAdapter();
    }

    static void callSuperOnPageFetched(DuanpianxiaoshuoFragment_ fragment, String result, boolean fromNetwork) {
        fragment.superOnPageFetched(result, fromNetwork);
    }

    static void callSuperUpdateList(DuanpianxiaoshuoFragment_ fragment, boolean loading) {
        fragment.superUpdateList(loading);
    }

    static void callSuperFetchPage(DuanpianxiaoshuoFragment_ fragment, String url, boolean get) {
        fragment.superFetchPage(url, get);
    }

    static void callSuperLoadFromDb(DuanpianxiaoshuoFragment_ fragment, String result, boolean fromNetwork) {
        fragment.superLoadFromDb(result, fromNetwork);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while initFromBundle registers the listener, then
        // restores the previous one.
        OnViewChangedNotifier prevContext = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registered here and undone in onDestroy; initFromBundle has already added the filter
        // actions.
        getActivity().registerReceiver(newsReceiver, newsFilter);
        getActivity().registerReceiver(textSizeReceiver, textSizeFilter);
        OnViewChangedNotifier.replaceNotifier(prevContext);
    }

    @Override
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses any view the base class returns, and inflates fragment_sanwen only when it returns
        // null.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sanwen, container, false);
        }
        return rootView;
    }

    private void initFromBundle(Bundle bundle) {
        // Registers on the current notifier, which onCreate has just set to annotationHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.adapter = NewsAdapterFactory3.create(getActivity());
        newsFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
        textSizeFilter.addAction("TextSizeSelect.ACTION_UPDATE");
        // Creates items before any view exists, so the lists are ready when setupList runs.
        initCollections();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        annotationHelper.notifyViewChanged(this);
    }

	@Override
	public void onViewChanged(HasViews finder) {
		// Views are looked up in rootView; setupList runs last because it uses swipeRefresh,
		// listView and adapter.
		this.listView = ((SwipeListView) finder.findViewById(R.id.newslistview));
		this.swipeRefresh = ((SwipeRefreshLayout) finder.findViewById(R.id.swipe_container));
		this.noNetLayout = ((RelativeLayout) finder.findViewById(R.id.rl_nonet));
        this.refreshButton = ((Button) finder.findViewById(R.id.webrefresh));
		if (this.refreshButton != null) {
			refreshButton.setOnClickListener(new DuanpianxiaoshuoRefreshClickListener(this));
		}
		if (this.listView != null) {
			listView.setOnItemClickListener(new DuanpianxiaoshuoItemClickListener(
					this));
		}
		setupList();		
	}
	
	@Override
	public void onDestroy() {
        // Undoes the two registrations made in onCreate.
        getActivity().unregisterReceiver(newsReceiver);
        getActivity().unregisterReceiver(textSizeReceiver);
		super.onDestroy();
	}

    // runs on the UI thread
	@Override
	public void refreshAdapter() {
        mainHandler.post(new DuanpianxiaoshuoRefreshTask(this));
    }

	// runs on the UI thread
	@Override
	public void updateList(boolean loading) {
        // The base updateList polls pendingResults when the posted task runs, so each post takes
        // the oldest queued list.
        mainHandler.post(new DuanpianxiaoshuoDisplayTask(this, loading));
    }

	// runs on the UI thread
	@Override
	public void onPageFetched(String result, boolean fromNetwork) {
        mainHandler.post(new DuanpianxiaoshuoLoadTask(this, result, fromNetwork));
    }

	// runs in the background
	@Override
	public void fetchPage(String url, boolean get) {
        // Moves the network call off the UI thread, where setupList and showRefreshing call
        // requestPage.
        BackgroundExecutor.execute(new DuanpianxiaoshuoBackgroundDisplayTask(this, "", 0, "", url, get));
    }

	// runs in the background
	@Override
	public void loadFromDb(String result, boolean fromNetwork) {
        // Moves parsing off the UI thread; the base loadFromDb then calls updateList, which this
        // class posts back to the main thread.
        BackgroundExecutor.execute(new DuanpianxiaoshuoBackgroundCacheTask(this, "", 0, "", result, fromNetwork));
    }

    private void superRefreshAdapter() {
        super.refreshAdapter();
    }

    private void superOnPageFetched(String result, boolean fromNetwork) {
        super.onPageFetched(result, fromNetwork);
    }

    private void superUpdateList(boolean loading) {
        super.updateList(loading);
    }

    private void superFetchPage(String url, boolean get) {
        super.fetchPage(url, get);
    }

    private void superLoadFromDb(String result, boolean fromNetwork) {
        super.loadFromDb(result, fromNetwork);
    }
}
