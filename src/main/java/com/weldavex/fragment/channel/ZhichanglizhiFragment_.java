/*
 * Wires the list fragment to its layout, its broadcast receivers and its threads. onCreate builds
 * the adapter and the intent filters and registers both receivers. onViewCreated notifies
 * onViewChanged, which looks up the views, sets the click listeners and then starts loading. Each
 * overridden loading step only posts a task, and that task calls back through a static access
 * method into a private super$ method, so the superclass body runs on the chosen thread.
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
import org.apache.http.NameValuePair;

/**
 * loadPageData, displayResults and refreshAdapter are reposted to the main thread; loadCachedPage
 * and fetchPage are handed to BackgroundExecutor.execute as tasks.
 */
public final class ZhichanglizhiFragment_ extends ZhichanglizhiFragment
	implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
  /**
   * Collects view-changed listeners while setupFragment runs inside onCreate, and is notified in
   * onViewCreated.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier callbackHolder = new org.androidannotations.api.view.OnViewChangedNotifier();

  private View rootView;

  /**
   * Bound to the main looper, so posted steps run on the UI thread whichever thread posts them.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper());

  private final IntentFilter newsFilter = new IntentFilter();

  private final BroadcastReceiver newsReceiver = new ZhichanglizhiNewsUpdateReceiver(this);

  private final IntentFilter userFilter = new IntentFilter();

  private final BroadcastReceiver userReceiver = new ZhichanglizhiUserUpdateReceiver(this);

  /**
   * These static bridges are used by the posted tasks. Each one calls the matching super$ method,
   * so the superclass code runs instead of this class's posting override, which would only post
   * again.
   */
  static void access$3800(ZhichanglizhiFragment_ fragment) {
    fragment.super$refreshAdapter();
  }

  static void access$3900(ZhichanglizhiFragment_ fragment, String content, boolean flag) {
    fragment.super$loadPageData(content, flag);
  }

  static void access$4000(ZhichanglizhiFragment_ fragment, String url, boolean isGet, boolean openInWeb,
      NameValuePair[] params) {
    fragment.super$fetchPage(url, isGet, openInWeb, params);
  }

  static void access$4100(ZhichanglizhiFragment_ fragment, boolean flag) {
    fragment.super$displayResults(flag);
  }

  static void access$4200(ZhichanglizhiFragment_ fragment, String resultList, boolean clear) {
    fragment.super$loadCachedPage(resultList, clear);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in only for setupFragment and restored afterwards, so
    // registerOnViewChangedListener binds this fragment to its own holder.
    org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(callbackHolder);
    setupFragment(savedInstanceState);
    super.onCreate(savedInstanceState);
    // The receivers are registered in onCreate and unregistered in onDestroy, so they live as long
    // as the fragment, not its view.
    getActivity().registerReceiver(newsReceiver, newsFilter);
    getActivity().registerReceiver(userReceiver, userFilter);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjector);
  }

  @Override
  public View findViewById(int id) {
    // Returns null before onCreateView has set rootView.
    return (rootView == null) ? null : rootView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
      Bundle savedInstanceState) {
    // The inflated layout is used only when the superclass returns no view.
    rootView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
    if (rootView == null) {
      rootView = layoutInflater.inflate(R.layout.channelfragment, viewGroup, false);
    }
    return rootView;
  }

  private void setupFragment(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    adapter = NewsAdapterFactory.getInstance(getActivity());
    newsFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
    userFilter.addAction("UserFragment.ACTION_UPDATE");
    // initCollections runs before super.onCreate, so items exists before any page is displayed.
    initCollections();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    callbackHolder.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
    // startLoading uses refreshLayout and listView, so the layout must contain these ids; the
    // listeners below are attached only to views that were found.
    this.refreshLayout = (SwipeRefreshLayout) finder.findViewById(R.id.newslist_container);
    this.emptyView = (RelativeLayout) finder.findViewById(R.id.rl_nonet);
    this.listView = (SwipeListView) finder.findViewById(R.id.newslistview);
    this.retryButton = (Button) finder.findViewById(R.id.webrefresh);

    if (retryButton != null) {
      retryButton.setOnClickListener(new ZhichanglizhiRefreshClickListener(this));
    }
    if (this.listView != null) {
      this.listView.setOnItemClickListener(new ZhichanglizhiItemClickListener(this));
    }
    // Loading starts only after the views are bound.
    startLoading();
  }

  @Override
  public void onDestroy() {
    // Unregisters both receivers registered in onCreate before the superclass teardown.
    getActivity().unregisterReceiver(newsReceiver);
    getActivity().unregisterReceiver(userReceiver);
    super.onDestroy();
  }

  @Override
  public void loadPageData(final String content, final boolean flag) {
    uiHandler.post(new ZhichanglizhiStringTask(this, content, flag));
  }

  @Override
  public void displayResults(final boolean flag) {
    uiHandler.post(new ZhichanglizhiBooleanTask(this, flag));
  }

  @Override
  public void refreshAdapter() {
    uiHandler.post(new ZhichanglizhiFetchTask(this));
  }

  @Override
  public void loadCachedPage(String resultList, boolean clear) {
    // Parsing runs off the main thread; its result reaches displayResults, which is posted back to
    // the UI thread.
    BackgroundExecutor.execute(new ZhichanglizhiLoadTask(this, "", 0, "", resultList, clear));
  }

  @Override
  public void fetchPage(String url, boolean isGet, boolean openInWeb, NameValuePair[]
		  params) {
    // The blocking HTTP call in the superclass fetchPage runs on a BackgroundExecutor thread; its
    // result goes to loadPageData, which is posted back to the main thread.
    BackgroundExecutor.execute(new ZhichanglizhiBackgroundFetchTask(this, "", 0, "", url, isGet, openInWeb, params));
  }

  /**
   * It is private, so only the static access methods reach it; calling super directly bypasses
   * this class's posting override.
   */
  private void super$refreshAdapter() {
    super.refreshAdapter();
  }

  private void super$loadPageData(String content, boolean flag) {
    super.loadPageData(content, flag);
  }

  private void super$fetchPage(String url, boolean isGet, boolean openInWeb, NameValuePair... params) {
    super.fetchPage(url, isGet, openInWeb, params);
  }

  private void super$displayResults(boolean flag) {
    super.displayResults(flag);
  }

  private void super$loadCachedPage(String resultList, boolean clear) {
    super.loadCachedPage(resultList, clear);
  }
}
