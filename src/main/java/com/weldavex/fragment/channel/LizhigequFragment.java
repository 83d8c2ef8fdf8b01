/*
 * Shows one channel's article list in a pull-to-refresh list, loading pages from the network or,
 * offline, from a saved JSON copy. Each request passes through requestPage, fetchPage,
 * updateCache, loadFromDb and showList. The firstLoad flag, shared by these steps, tells
 * updateCache whether a result is saved and replaces the list or is added at the end. Parsed pages
 * wait in pendingResults until showList takes them. After the first full load sets totalPages,
 * showList once throws that page away and requests a random page instead.
 */
package com.weldavex.fragment.channel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.weldavex.R;
import com.weldavex.activity.NewsDetailActivity_;
import com.weldavex.adapter.AnimationAdapter;
import com.weldavex.adapter.NewsAdapter;
import com.weldavex.bean.NewsItem;
import com.weldavex.ads.AdManager;
import com.weldavex.database2.ArticleParser;
import com.weldavex.fragment.BaseFragment;
import com.weldavex.network.HttpUtils;
import com.weldavex.utils.RandomUtils;
import com.weldavex.utils.StringUtils;
import com.weldavex.utils.Logger;
import com.weldavex.widget.lazypager.LazyPagerListener;
import com.weldavex.widget.swiptview.SwipeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * This fragment is used to show news list.
 */
@SuppressWarnings("rawtypes")
public class LizhigequFragment extends BaseFragment implements OnRefreshListener, LazyPagerListener {
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected SwipeListView listView;
    protected NewsAdapter adapter;
    /**
     * Kept in step with the adapter's items so openDetail can use a list position as an index
     * here.
     */
    protected List dataList;
    protected int selectedPosition = 0;
    protected HashMap tagMap;
    protected HashMap extraMap;
    protected Button refreshButton;
    protected RelativeLayout emptyNetLayout;
    /**
     * Marks the next result as a full load; updateCache resets it, so it covers one result only.
     */
    boolean firstLoad = false;
    /**
     * This class never writes it; fetchPage uses it to choose POST, and the detail screen gets it
     * as mweb.
     */
    boolean bypassCache = false;
    /**
     * Target of page when a request fails or an appended page is empty.
     */
    int firstPage = 1;
    String channelName = "lizhigequ";
    /**
     * Stays zero until the first full load stores the parsed page count plus one.
     */
    int totalPages = 0;
    private boolean randomPending = true;
    /**
     * Last list polled from pendingResults, kept for the next showList if the queue is then empty.
     */
    List fetchedList = null;
    List unusedList = null;
    // parsed pages waiting to be shown, in the order their display was requested
    private final LinkedList pendingResults = new LinkedList();
    /**
     * Bounds of the items the latest showList added to dataList; endIndex is zero when nothing
     * came back.
     */
    private int startIndex = 0;
    private int endIndex = 0;
    private String adLabel = "Adwo native ad";

    /**
     * showList writes into dataList unchecked, so this runs before any result can arrive.
     */
    public void initLists() {
        try {
            dataList = new ArrayList();
            tagMap = new HashMap();
            extraMap = new HashMap();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * swipeRefreshLayout and listView are used without null checks here, so they must be bound
     * first.
     */
    public void initViews() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Spinner end offset of 24 dp in pixels; a density of 3.0 gives 72 px.
        swipeRefreshLayout.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                        getResources().getDisplayMetrics()));
        swipeRefreshLayout.setRefreshing(true);

        SharedPreferences prefs = getActivity().getSharedPreferences(
                "PREFS_LOADDATA", 0);
        // A missing preference reads as true, so auto-loading stays on unless it was saved as
        // false.
        boolean loadState = prefs.getBoolean("PREFS_LOADDATA_STATE", true);

        if (!loadState) {
            listView.setAutoLoadOnBottom(false);
        }

        AdManager.getInstance().apply(swipeRefreshLayout);
        AdManager.getInstance().apply(swipeRefreshLayout);
        AdManager.getInstance().apply(listView, getActivity());

        // The list displays the animating wrapper; items still go in through adapter, which it
        // wraps.
        com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter animAdapter = new AnimationAdapter(adapter);
        animAdapter.setAbsListView(listView);

        listView.setAdapter(animAdapter);

        // The first response will be saved, replace the list and set totalPages.
        firstLoad = true;

        // The footer appears only once showList has shown a result.
        listView.setFooterVisible(false);
        // When page is 1, as reloadData sets it, index 0 is requested.
        requestPage(getLizhiUrl(channelName, page - 1), true, bypassCache);
        listView.setOnBottomListener(new GequLoadMoreListener(this));
    }//end initViews

    /**
     * Brings the list back after the no-network layout, resetting page and firstPage to 1 before a
     * full load.
     */
    void reloadData() {
        emptyNetLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                        getResources().getDisplayMetrics()));
        swipeRefreshLayout.setRefreshing(true);
        firstLoad = true;
        page = 1;
        firstPage = 1;
        requestPage(getLizhiUrl(channelName, page - 1), true, bypassCache);
    }

    /**
     * Delays the refresh task by two seconds on a Handler tied to the calling thread's looper.
     */
    public void onRefresh() {
        (new Handler()).postDelayed(new GequRefreshTask(this), 2000);
    }

    protected void openDetail(int position) {
        NewsItem item = (NewsItem) dataList.get(position);
        startDetail(position, item, bypassCache);
    }

    // Lets the helper classes of this package reach the private requestPage.
    static void callRequestPage(LizhigequFragment fragment, String url, boolean refresh, boolean bypassCache,
                                NameValuePair[] params) {
        fragment.requestPage(url, refresh, bypassCache, params);
    }

    /**
     * When isNetworkConnected() is false, no fetch happens. The bottom loader is closed and the last saved
     * JSON is shown without being saved again. If no copy exists, the no-network layout replaces
     * the list.
     */
    private void requestPage(String url, boolean refresh, boolean bypassCache, NameValuePair... params) {
        if (getBaseActivity().isNetworkConnected()) {
            fetchPage(url, refresh, bypassCache, params);
        } else {
            listView.onBottomComplete();
            getBaseActivity().showToast(getString(R.string.not_network));

            String json = getBaseActivity().loadSetting("lizhigequFragment");

            if (!StringUtils.isEmpty(json)) {
                // false stops the cached copy from being saved again, while firstLoad still picks
                // replace or append.
                updateCache(json, false);
            } else { //if cache no exists, then show network error layout
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.GONE);
                emptyNetLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The refresh flag picks the OrEmpty calls with null params, and bypassCache picks POST over
     * GET. So refresh true with bypassCache true calls httpPostOrEmpty, and both false call
     * httpGet with params.
     */
    void fetchPage(String url, boolean refresh, boolean bypassCache, NameValuePair... params) {
        try {
            String content = refresh ? bypassCache ? HttpUtils.httpPostOrEmpty(getActivity(), url, null) : HttpUtils.httpGetOrEmpty(getActivity(), url, null) : bypassCache ? HttpUtils.httpPost(getActivity(), url, params) : HttpUtils.httpGet(getActivity(), url, params);
            updateCache(content, true);
        } catch (Exception e) {
            // Any exception resets page to firstPage and passes an empty string on, so showList
            // can still report an error or stop loading.
            page = firstPage;
            updateCache("", false);
            e.printStackTrace();
        }
    }

    public void updateCache(String json, boolean saveToCache) {
        if (firstLoad) {
            firstLoad = false;
            if (saveToCache) {
                getBaseActivity().saveSetting("lizhigequFragment", json);
            }
            listView.setHasMore(true);
            loadFromDb(json, true);
        } else {
            loadFromDb(json, false);
        }
    }

    public void loadFromDb(String json, boolean save) {
        // totalPages is set once, from the first full load; a page count of 3 makes it 4.
        if (save && totalPages == 0) {
            totalPages = ArticleParser.getInstance(getActivity()).parsePageCount(json) + 1;
        }
        List parsed = ArticleParser.getInstance(getActivity()).parsePostList(json);
        // Adding and calling showList under one lock keeps lists in call order; showList locks the
        // same object again, which is allowed since the lock is reentrant.
        synchronized (pendingResults) {
            pendingResults.add(parsed);
            showList(save);
        }
    }//end loadFromDb

    public void showList(boolean block) {
        synchronized (pendingResults) {
            if (!pendingResults.isEmpty()) {
                // With an empty queue, the previous fetchedList is used again.
                fetchedList = (List) pendingResults.poll();
            }
        }
        // Runs once, for the first result after totalPages exceeds one.
        if (randomPending && totalPages > 1) {
            randomPending = false;
            int randomPage = RandomUtils.randomInt(1, totalPages - 1);
            // Example: totalPages 4 and randomPage 3 give page 4 - 3 + 1 = 2.
            page = totalPages - randomPage + 1;
            Logger.debug("randompage page is : ", new StringBuilder().append(randomPage).toString());
            // The fetched page is thrown away and the random page will arrive as a new full load.
            firstLoad = true;
            fetchedList.clear();
            requestPage(getLizhiUrl(channelName, randomPage), true, bypassCache);
        } else {
            if (block) {
                if (fetchedList != null && fetchedList.size() > 0) {
                    adapter.clearItems();
                    adapter.addItems(fetchedList);
                    listView.setSelection(0);
                    dataList.clear();
                    dataList.addAll(fetchedList);
                    startIndex = 0;
                    endIndex = dataList.size();
                } else {
                    // An empty full load keeps the current items and shows an HTTP error toast.
                    getBaseActivity().showToast(getString(R.string.httpError));
                    endIndex = 0;
                }
            } else {
                if (fetchedList != null && fetchedList.size() > 0) {
                    adapter.addItems(fetchedList);
                    // Taken before the new items are added, so the bounds span only this page.
                    startIndex = dataList.size();
                    dataList.addAll(fetchedList);
                    endIndex = dataList.size();
                    listView.setHasMore(true);
                } else {
                    // Empty append: page goes back to firstPage and the footer shows its no-more
                    // state after two seconds.
                    endIndex = 0;
                    page = firstPage;
                    (new Handler()).postDelayed(new GequNoMoreFooterUpdateTask(this), 2000);
                }
            }
            listView.setFooterVisible(true);
            swipeRefreshLayout.setRefreshing(false);
            // Full loads always close the bottom loader; an empty append leaves it open here.
            if (!block) {
                if (endIndex != 0) {
                    listView.onBottomComplete();
                }
            } else {
                listView.onBottomComplete();
            }
        }
    }//end showList


    /**
     * Records the tapped position, then opens the detail screen with the item as a Serializable
     * under newModle and bypassCache under mweb.
     */
    private void startDetail(int position, NewsItem newsModle, boolean bypassCache) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("newModle", newsModle);
        selectedPosition = position;
        Intent detailIntent = new Intent(getActivity(),
                NewsDetailActivity_.class);
        detailIntent.putExtras(arguments);
        detailIntent.putExtra("mweb", bypassCache);
        startActivity(detailIntent);
    }

    /**
     * collect and uncollect both redraw the list; any other action is ignored.
     */
    protected void onNewsUpdate(Intent intent) {
        String what = intent.getExtras().getString("action");
        if (what.equals("collect")) {
            refreshAdapter();
        } else if (what.equals("uncollect")) {
            refreshAdapter();
        }
    }

    protected void refreshAdapter() {
        adapter.refresh();
    }

    /**
     * open enables bottom auto-loading, close disables it, other values change nothing.
     */
    protected void onAutoLoadUpdate(Intent intent) {
        String what = intent.getExtras().getString("action");
        if (what.equals("open")) {
            listView.setAutoLoadOnBottom(true);
        } else if (what.equals("close")) {
            listView.setAutoLoadOnBottom(false);
        }
    }
}
