/*
 * Binds the post list fragment to the channelfragment layout and splits its work between threads.
 * onCreate creates the adapter, adds the NewsDetailActivity and UserFragment update actions to the
 * filters and registers the receivers, which onDestroy unregisters. onViewCreated fires
 * onViewChanged, which finds the views, wires the retry button and item clicks, and then calls
 * setupList. fetchPage and loadFromDb go to BackgroundExecutor, while onPageFetched, updateList
 * and refreshAdapter post to mainHandler. Network and parsing work therefore leave the UI thread,
 * and list changes return to it. The static callSuper methods reach the base bodies through the
 * private super methods.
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

public final class GanenlizhiFragment_ extends GanenlizhiFragment implements HasViews, OnViewChangedListener {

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
    private final BroadcastReceiver newsReceiver = new GanenlizhiNewsUpdateReceiver(this);
    private final IntentFilter textSizeFilter = new IntentFilter();
    private final BroadcastReceiver textSizeReceiver = new GanenlizhiUserUpdateReceiver(this);
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Let the runnables and tasks of this package reach the superclass implementations.
    static void callSuperRefreshAdapter(GanenlizhiFragment_ fragment) {
        fragment.superRefreshAdapter();
    }

    static void callSuperOnPageFetched(GanenlizhiFragment_ fragment, String result, boolean fromNetwork) {
        fragment.superOnPageFetched(result, fromNetwork);
    }

    static void callSuperUpdateList(GanenlizhiFragment_ fragment, boolean loading) {
        fragment.superUpdateList(loading);
    }

    static void callSuperLoadFromDb(GanenlizhiFragment_ fragment, String result, boolean loading) {
        fragment.superLoadFromDb(result, loading);
    }

    static void callSuperFetchPage(GanenlizhiFragment_ fragment, String url, boolean get, boolean post, NameValuePair[] params) {
        fragment.superFetchPage(url, get, post, params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while initFromBundle registers the listener, then
        // restores the previous one.
        OnViewChangedNotifier prevContext = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The filters already hold their actions because initFromBundle ran first.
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
        // Uses any view the base class returns, and inflates channelfragment only when it returns
        // null.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.channelfragment, container, false);
        }
        return rootView;
    }

    private void initFromBundle(Bundle bundle) {
        // Registers on the current notifier, which onCreate has just set to annotationHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.adapter = NewsAdapterFactory.create(getActivity());
        newsFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
        textSizeFilter.addAction("UserFragment.ACTION_UPDATE");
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
		this.refreshButton = ((Button) finder.findViewById(R.id.webrefresh));
		// The swipe container here has the id newslist_container; setupList runs last because it
		// uses these views and the adapter.
		this.swipeRefresh = ((SwipeRefreshLayout) finder.findViewById(R.id.newslist_container));
	    this.noNetLayout = ((RelativeLayout) finder.findViewById(R.id.rl_nonet));	    
	    this.listView = ((SwipeListView) finder.findViewById(R.id.newslistview));
		if (this.refreshButton != null) {
			refreshButton.setOnClickListener(new GanenlizhiRetryClickListener(this));
		}
		if (this.listView != null) {
			listView.setOnItemClickListener(new GanenlizhiItemClickListener(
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
        mainHandler.post(new GanenlizhiLoadRunnable(this));
    }

	// runs on the UI thread
	@Override
	public void onPageFetched(String result, boolean fromNetwork) {
        // fetchPage's result arrives on a background thread, and this post moves it to the UI
        // thread; the base onPageFetched then calls loadFromDb, which leaves it again.
        mainHandler.post(new GanenlizhiLoadWithArgsRunnable(this, result, fromNetwork));
    }

	// runs on the UI thread
	@Override
	public void updateList(boolean loading) {
        // The base updateList polls pendingResults when the posted task runs, so each post takes
        // the oldest queued list; it also starts the next request for the random jump.
        mainHandler.post(new GanenlizhiSetBooleanRunnable(this, loading));
    }

	// runs in the background
	@Override
	public void loadFromDb(String result, boolean loading) {
        // Moves page-count reading and post parsing off the UI thread.
        BackgroundExecutor.execute(new GanenlizhiNetworkTask(this, "", 0, "", result, loading));
    }

	// runs in the background
	@Override
	public void fetchPage(String url, boolean get, boolean post, NameValuePair[] params) {
        // The varargs params reach the task as an array, and the base fetchPage receives it
        // unchanged.
        BackgroundExecutor.execute(new GanenlizhiPagedNetworkTask(this, "", 0, "", url, get, post, params));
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

    private void superLoadFromDb(String result, boolean loading) {
        super.loadFromDb(result, loading);
    }

    private void superFetchPage(String url, boolean get, boolean post, NameValuePair[] params) {
        super.fetchPage(url, get, post, params);
    }
}
