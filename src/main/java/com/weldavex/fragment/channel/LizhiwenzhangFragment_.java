/*
 * Puts view binding, broadcast wiring and thread hand-offs on top of LizhiwenzhangFragment.
 * onCreate prepares the adapter and the intent filters and registers two receivers, which are
 * unregistered in onDestroy. onViewCreated leads to onViewChanged, which binds the views, attaches
 * the listeners and then runs setupRefresh. fetchPage and loadFromCache become BackgroundExecutor
 * tasks, while requestPage, showPage and refreshAdapter become runnables posted to a main-looper
 * Handler.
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

public final class LizhiwenzhangFragment_
    extends LizhiwenzhangFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter userFilter = new IntentFilter();
    private final BroadcastReceiver userReceiver = new LizhiwenzhangUpdateReceiver(this);
    private final IntentFilter newsFilter = new IntentFilter();
    private final BroadcastReceiver newsReceiver = new LizhiwenzhangFragmentReceiver(this);
    /**
     * Main-looper handler, so runnables posted from background tasks run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Let the posted runnables and background tasks run the base implementations.
    static void callSuperRefreshAdapter(LizhiwenzhangFragment_ fragment) {
        fragment.superRefreshAdapter();
    }

    static void callSuperRequestPage(LizhiwenzhangFragment_ fragment, String article, boolean isFromNetwork) {
        fragment.superRequestPage(article, isFromNetwork);
    }

    static void callSuperFetchPage(LizhiwenzhangFragment_ fragment, String url, boolean isMobileHost,
        boolean fromNetwork, NameValuePair[] cookieNVPS) {
        fragment.superFetchPage(url, isMobileHost, fromNetwork, cookieNVPS);
    }

    static void callSuperShowPage(LizhiwenzhangFragment_ fragment, boolean isRefresh) {
        fragment.superShowPage(isRefresh);
    }

    static void callSuperLoadFromCache(LizhiwenzhangFragment_ fragment, String article, boolean useResult) {
        fragment.superLoadFromCache(article, useResult);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is active only during init_, so registerOnViewChangedListener targets
        // onViewChangedNotifier_; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Both receivers are registered here and unregistered from the same activity in onDestroy;
        // keep the two sets of calls paired.
        getActivity().registerReceiver(userReceiver, userFilter);
        getActivity().registerReceiver(newsReceiver, newsFilter);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // null until onCreateView has stored rootView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates channelfragment when the base class returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.channelfragment, container, false);
        }
        return rootView;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // adapter must exist before setupRefresh wraps it, and initLists must run before any page
        // is shown.
        super.adapter = NewsAdapterFactory.getInstance(getActivity());
        userFilter.addAction("UserFragment.ACTION_UPDATE");
        newsFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
        super.initLists();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Causes onViewChanged to run with this fragment as the view finder.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.listView = ((SwipeListView)(finder.findViewById(R.id.newslistview)));
        this.refreshButton = ((Button)(finder.findViewById(R.id.webrefresh)));
        this.swipeRefresh = ((SwipeRefreshLayout)(finder.findViewById(R.id.newslist_container)));
        this.noNetLayout = ((RelativeLayout) finder.findViewById(R.id.rl_nonet));
        // Listeners are attached only to views that exist, but setupRefresh uses listView and
        // swipeRefresh without a check, so it must come after the bindings.
        if (refreshButton!= null) {
            refreshButton.setOnClickListener(new LizhiwenzhangRetryClickListener(this));
        }
        if (listView!= null) {
            listView.setOnItemClickListener(new LizhiwenzhangItemClickListener(this));
        }
        super.setupRefresh();
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(userReceiver);
        getActivity().unregisterReceiver(newsReceiver);
        super.onDestroy();
    }

    @Override
    public void refreshAdapter() {
        handler.post(new LizhiwenzhangReloadRunnable(this));
    }

    @Override
    public void requestPage(final String article, final boolean isFromNetwork) {
        handler.post(new LizhiwenzhangLoadRunnable(this, article, isFromNetwork));
    }

    @Override
    public void showPage(boolean isRefresh) {
        // Only posts LizhiwenzhangSetRefreshingRunnable with isRefresh to the main handler; the
        // base body does not run here.
        handler.post(new LizhiwenzhangSetRefreshingRunnable(this, isRefresh));
    }

    @Override
    void fetchPage(final java.lang.String url,
        final boolean isMobileHost,
        final boolean fromNetwork,
        final NameValuePair[] cookieNVPS) {
        // Hands the request to LizhiwenzhangRequestTask on BackgroundExecutor rather than running
        // the base body on the caller's thread.
        BackgroundExecutor.execute(new LizhiwenzhangRequestTask(this, "", 0, "", url, isMobileHost, fromNetwork, cookieNVPS));
    }

    @Override
    public void loadFromCache(final String article, final boolean useResult) {
        // Hands parsing to LizhiwenzhangSimpleRequestTask on BackgroundExecutor, along with
        // useResult.
        BackgroundExecutor.execute(new LizhiwenzhangSimpleRequestTask(this, "", 0, "", article, useResult));
    }

    /**
     * Private bodies behind the static callSuper helpers; each calls the base method directly,
     * without the thread hand-offs above.
     */
    private void superRefreshAdapter() {
        super.refreshAdapter();
    }

    private void superRequestPage(String article, boolean isFromNetwork) {
        super.requestPage(article, isFromNetwork);
    }

    private void superFetchPage(String url, boolean isMobileHost, boolean fromNetwork, NameValuePair... cookieNVPS) {
        super.fetchPage(url, isMobileHost, fromNetwork, cookieNVPS);
    }

    private void superShowPage(boolean isRefresh) {
        super.showPage(isRefresh);
    }

    private void superLoadFromCache(String article, boolean useResult) {
        super.loadFromCache(article, useResult);
    }

}
