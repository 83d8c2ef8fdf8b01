/*
 * Shows one channel's article list in a pull-to-refresh list, fetching pages over the network and
 * falling back to a saved JSON copy when offline. A request travels requestPage, fetchPage,
 * updateCache, loadFromDb and then showList. updateCache reads the shared firstLoad flag to decide
 * whether the result is saved and replaces the list or is appended. loadFromDb queues each parsed
 * page in pendingResults for showList to take. The first full load also fixes totalPages, after
 * which showList once drops that page and jumps to a randomly chosen one.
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
public class LizhidianyingFragment extends BaseFragment implements OnRefreshListener, LazyPagerListener {
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected SwipeListView listView;
    protected NewsAdapter adapter;
    /**
     * Items shown by the adapter, in the same order; openDetail indexes it with the list position,
     * so it must change together with adapter.addItems and clearItems.
     */
    protected List dataList;
    protected int selectedPosition = 0;
    protected HashMap tagMap;
    protected HashMap extraMap;
    protected Button refreshButton;
    protected RelativeLayout emptyNetLayout;
    /**
     * Set before a request whose result should replace the list; updateCache clears it, so only
     * the next result is saved and shown from the top.
     */
    boolean firstLoad = false;
    /**
     * Only read by this class; it picks POST over GET in fetchPage and is handed to the detail
     * screen as mweb.
     */
    boolean bypassCache = false;
    /**
     * Value that page falls back to when a fetch fails or an appended page comes back empty.
     */
    int firstPage = 1;
    String channelName = "lizhidianying";
    /**
     * Zero until the first full load sets it to the parsed page count plus one.
     */
    int totalPages = 0;
    private boolean randomPending = true;
    /**
     * Latest list taken from pendingResults; showList reuses it when the queue is empty.
     */
    List fetchedList = null;
    // parsed pages waiting to be shown, in the order their display was requested
    private final LinkedList pendingResults = new LinkedList();
    List unusedList = null;
    /**
     * startIndex and endIndex bound the slice of dataList added by the latest showList; endIndex
     * is zero when that load returned nothing.
     */
    private int startIndex = 0;
    private int endIndex = 0;
    private String adLabel = "Adwo native ad";

    /**
     * Must run before any result arrives, since showList writes to dataList without a null check.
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
     * Calls swipeRefreshLayout and listView without null checks, so both must already be bound.
     */
    public void initViews() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Ends the spinner 24 dp down, converted to pixels for this screen; at a density of 2.0
        // that is 48 px.
        swipeRefreshLayout.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                        getResources().getDisplayMetrics()));
        swipeRefreshLayout.setRefreshing(true);

        SharedPreferences prefs = getActivity().getSharedPreferences(
                "PREFS_LOADDATA", 0);
        // Bottom auto-loading stays on unless the saved flag is false; a missing flag counts as
        // true.
        boolean loadState = prefs.getBoolean("PREFS_LOADDATA_STATE", true);

        if (!loadState) {
            listView.setAutoLoadOnBottom(false);
        }

        AdManager.getInstance().apply(swipeRefreshLayout);
        AdManager.getInstance().apply(swipeRefreshLayout);
        AdManager.getInstance().apply(listView, getActivity());

        // The list shows the animating wrapper, while items are still added through adapter, which
        // it wraps.
        com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter animAdapter = new AnimationAdapter(adapter);
        animAdapter.setAbsListView(listView);

        listView.setAdapter(animAdapter);

        // Makes the coming response a full load: saved, replacing the list and setting totalPages.
        firstLoad = true;

        // Footer stays hidden until showList has shown a first result.
        listView.setFooterVisible(false);
        // With page at 1, as reloadData sets it, this asks for index 0.
        requestPage(getLizhiUrl(channelName, page - 1), true, bypassCache);
        listView.setOnBottomListener(new DianyingLoadMoreListener(this));
    }//end initViews

    /**
     * Called from the no-network layout's button path; shows the list again and resets page and
     * firstPage to 1 before a full load.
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
     * Runs the refresh task two seconds later on a Handler bound to the calling thread's looper.
     */
    public void onRefresh() {
        (new Handler()).postDelayed(new DianyingRefreshTask(this), 2000);
    }

    protected void openDetail(int position) {
        NewsItem item = (NewsItem) dataList.get(position);
        startDetail(position, item, bypassCache);
    }

    // Lets the helper classes of this package reach the private requestPage.
    static void callRequestPage(LizhidianyingFragment fragment, String url, boolean refresh, boolean bypassCache,
                                NameValuePair[] params) {
        fragment.requestPage(url, refresh, bypassCache, params);
    }

    /**
     * When isNetworkConnected() is false, nothing is fetched. The bottom loader is closed and the last
     * saved JSON for this channel is shown without being saved again. With no saved copy, the list
     * gives way to the no-network layout.
     */
    private void requestPage(String url, boolean refresh, boolean bypassCache, NameValuePair... params) {
        if (getBaseActivity().isNetworkConnected()) {
            fetchPage(url, refresh, bypassCache, params);
        } else {
            listView.onBottomComplete();
            getBaseActivity().showToast(getString(R.string.not_network));

            String json = getBaseActivity().loadSetting("lizhidianyingFragment");

            if (!StringUtils.isEmpty(json)) {
                // Passing false keeps the cached copy from being written back, while firstLoad
                // still decides replace or append.
                updateCache(json, false);
            } else { //if cache no exists, then show network error layout
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.GONE);
                emptyNetLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * refresh selects the OrEmpty calls and drops params; bypassCache selects POST over GET.
     * Example: refresh true and bypassCache false call httpGetOrEmpty with null params; refresh
     * false and bypassCache true call httpPost with params.
     */
    void fetchPage(String url, boolean refresh, boolean bypassCache, NameValuePair... params) {
        try {
            String content = refresh ? bypassCache ? HttpUtils.httpPostOrEmpty(getActivity(), url, null) : HttpUtils.httpGetOrEmpty(getActivity(), url, null) : bypassCache ? HttpUtils.httpPost(getActivity(), url, params) : HttpUtils.httpGet(getActivity(), url, params);
            updateCache(content, true);
        } catch (Exception e) {
            // On any failure the counter returns to firstPage and an empty string is passed on, so
            // showList still reports an error or ends loading.
            page = firstPage;
            updateCache("", false);
            e.printStackTrace();
        }
    }

    public void updateCache(String json, boolean saveToCache) {
        if (firstLoad) {
            firstLoad = false;
            if (saveToCache) {
                getBaseActivity().saveSetting("lizhidianyingFragment", json);
            }
            listView.setHasMore(true);
            loadFromDb(json, true);
        } else {
            loadFromDb(json, false);
        }
    }

    public void loadFromDb(String json, boolean save) {
        // Only the first full load sets totalPages; a page count of 5 gives 6.
        if (save && totalPages == 0) {
            totalPages = ArticleParser.getInstance(getActivity()).parsePageCount(json) + 1;
        }
        List parsed = ArticleParser.getInstance(getActivity()).parsePostList(json);
        // Queuing and the showList call share one lock, so lists are queued in call order;
        // showList's own lock on the same object is reentrant.
        synchronized (pendingResults) {
            pendingResults.add(parsed);
            showList(save);
        }
    }//end loadFromDb

    public void showList(boolean block) {
        synchronized (pendingResults) {
            if (!pendingResults.isEmpty()) {
                fetchedList = (List) pendingResults.poll();
            }
        }
        // Taken once, on the first result after more than one page is known.
        if (randomPending && totalPages > 1) {
            randomPending = false;
            int randomPage = RandomUtils.randomInt(1, totalPages - 1);
            // Example: totalPages 6 and randomPage 2 give page 6 - 2 + 1 = 5.
            page = totalPages - randomPage + 1;
            Logger.debug("randompage page is : ", new StringBuilder().append(randomPage).toString());
            // The page just fetched is dropped and the random page's result will replace the list
            // as a new full load.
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
                    // An empty full load leaves the old items in place and reports an HTTP error.
                    getBaseActivity().showToast(getString(R.string.httpError));
                    endIndex = 0;
                }
            } else {
                if (fetchedList != null && fetchedList.size() > 0) {
                    adapter.addItems(fetchedList);
                    // Read before adding, so the range covers only this page.
                    startIndex = dataList.size();
                    dataList.addAll(fetchedList);
                    endIndex = dataList.size();
                    listView.setHasMore(true);
                } else {
                    // Nothing came back: page returns to firstPage and the footer switches to its
                    // no-more state two seconds later.
                    endIndex = 0;
                    page = firstPage;
                    (new Handler()).postDelayed(new DianyingNoMoreFooterUpdateTask(this), 2000);
                }
            }
            listView.setFooterVisible(true);
            swipeRefreshLayout.setRefreshing(false);
            // An empty append leaves the bottom loader open here; full loads always close it.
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
     * Stores the tapped position and passes the item as a Serializable under newModle plus
     * bypassCache under mweb.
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
     * collect and uncollect both just redraw the list; other actions do nothing.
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
     * open turns bottom auto-loading on, close turns it off, anything else leaves it.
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
