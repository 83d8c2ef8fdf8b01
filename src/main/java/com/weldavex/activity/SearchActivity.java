/*
 * Runs a keyword search and shows the parsed results in a swipe list that is replaced on a new
 * search and extended page by page. onSearchClicked hides the keyboard and checks the keyword, and
 * startSearch resets paging and calls search, which either shows the no-network layout or calls
 * requestSearch. The HTTP response goes to onRequestResult, onCachedResult parses it into a queue,
 * and showResult drains one page into the adapter and the items list. loadingFromRefresh decides
 * whether that page replaces or extends the list, and page and lastPage let a failed or empty load
 * fall back. setupLayout must create the collections and the views must be bound before setupViews
 * runs.
 */
package com.weldavex.activity;

import android.content.Context;
import android.view.View;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weldavex.R;
import com.weldavex.adapter.AnimationAdapter;
import com.weldavex.adapter.NewsAdapter;
import com.weldavex.bean.NewsItem;
import com.weldavex.database2.ArticleParser;
import com.weldavex.ads.AdManager;
import com.weldavex.network.HttpUtils;
import com.weldavex.utils.StringUtils;
import com.weldavex.widget.swiptview.SwipeListView;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
{

    protected EditText keywordEdit;
    protected SwipeListView listView;
    protected ImageView backButton;
    protected ImageView searchButton;
    protected SwipeRefreshLayout refreshLayout;
    protected Button refreshButton;
    protected RelativeLayout adLayout;
    protected RelativeLayout noNetLayout;
    protected NewsAdapter adapter;
    /**
     * Mirrors the shown rows and is indexed directly by onItemClicked, so it must keep the same
     * order as the list.
     */
    protected List items;
    protected HashMap cacheMap;
    protected HashMap stateMap;
    /**
     * Index of the item last passed to openDetail.
     */
    protected int currentPosition = 0;
    /**
     * True from startSearch until the first response arrives; that response replaces the list
     * instead of being appended.
     */
    boolean loadingFromRefresh = false;
    private boolean hasMore = false;
    /**
     * Page being loaded; startSearch sends page - 1, so page 1 goes out as "0". lastPage is the
     * value page falls back to when a load fails or returns no items.
     */
    int page = 1;
    int lastPage = 1;
    BannerView bannerView;
    /**
     * Last page taken from pendingResults; it keeps its previous value when the queue is empty at
     * showResult.
     */
    List cachedItems = null;
    // parsed pages waiting to be shown, in the order their display was requested
    private final LinkedList pendingResults = new LinkedList();
    private NameValuePair sortPair;
    private NameValuePair actionPair;
    private NameValuePair mtPair;
    private NameValuePair stepPair;
    private NameValuePair gyPair;
    private NameValuePair kwPair;
    boolean mweb;
    String keyword;
    String adTag;
    /**
     * previousSize and totalSize hold the item count before and after the latest page; showResult
     * updates both.
     */
    private int previousSize;
    private int totalSize;
    private String adwoTag;

    public SearchActivity()
    {
        // Default query pairs; mt, step, gy and kw all start from the same value.
        sortPair = new BasicNameValuePair("sort", "default");
        actionPair = new BasicNameValuePair("action", "ajax");
        mtPair = new BasicNameValuePair("mt", "\u4E0D\u9650");
        stepPair = new BasicNameValuePair("step", "\u4E0D\u9650");
        gyPair = new BasicNameValuePair("gy", "\u4E0D\u9650");
        kwPair = new BasicNameValuePair("kw", "\u4E0D\u9650");
        adTag = "showad";
        previousSize = 0;
        totalSize = 0;
        adwoTag = "Adwo native ad";
    }

    public void setupLayout()
    {
        
        // Creates the item list and maps before any view setup; onItemClicked and showResult
        // assume items is not null.
        try {
			items = new ArrayList();
	        cacheMap = new HashMap();
	        stateMap = new HashMap();
		} catch (Exception e) {
			e.printStackTrace();
		}
        
    }

    public void setupViews()
    {
        refreshLayout.setOnRefreshListener(this);
        SharedPreferences sharedpreferences = getSharedPreferences("PREFS_LOADDATA", Context.MODE_PRIVATE);
        // The preference defaults to true, so auto-load at the list bottom stays on unless it was
        // saved as false.
        if(!sharedpreferences.getBoolean("PREFS_LOADDATA_STATE", true))
            listView.setAutoLoadOnBottom(false);
        AdManager.getInstance().bindRefreshLayout(refreshLayout);
        AdManager.getInstance().bindRefreshLayout(refreshLayout);
        AdManager.getInstance().bindListView(listView, this);
        // The list shows the adapter through an animation wrapper bound to the list view, while
        // later code keeps updating the adapter itself.
        AnimationAdapter animationadapter = new AnimationAdapter(adapter);

        animationadapter.setAbsListView(listView);
        listView.setAdapter(animationadapter);
        // The list stays hidden until a search starts.
        refreshLayout.setVisibility(View.GONE);
        listView.setOnBottomListener(new SearchClickListener(this));
        loadBannerAd();
    }

    protected void closeActivity()
    {
        finish();
    }

    void onSearchClicked()
    {
        // The keyboard is hidden before the keyword is read, even when the keyword then turns out
        // to be empty.
        if(getCurrentFocus() != null)
            ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        keyword = keywordEdit.getText().toString();
        if(StringUtils.isEmpty(keyword))
            showToast(getString(R.string.keyword_cannot_be_null));
        else
            startSearch();
    }

    void startSearch()
    {
        noNetLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        // applyDimension with unit 1 converts 24 density-independent pixels to pixels for the
        // spinner's end offset, e.g. 72 px at a density of 3.
        refreshLayout.setProgressViewOffset(false, 0, (int)TypedValue.applyDimension(1, 24F, getResources().getDisplayMetrics()));
        refreshLayout.setRefreshing(true);
        page = 1;
        lastPage = 1;
        // Marks the next response as the first page of a new search, so onRequestResult replaces
        // the list rather than appending.
        loadingFromRefresh = true;
        search(buildSimpleSearchUrl(keyword, String.valueOf(page - 1)), true, mweb, new NameValuePair[0]);
        // Scrolls back to the top so the new results are seen from their first row.
        listView.setSelection(0);
    }

    /**
     * Pull-to-refresh does not search at once; SearchRefreshTask runs two seconds later on the
     * handler of the calling thread.
     */
    @Override
    public void onRefresh()
    {
        (new Handler()).postDelayed(new SearchRefreshTask(this), 2000L);
    }

    protected void onItemClicked(int i)
    {
        // i must be a valid index into items; the chosen item and the mweb flag go on to
        // openDetail.
        NewsItem newitem = (NewsItem)items.get(i);
        openDetail(i, newitem, mweb);
    }

    // Lets the refresh task reach the private search entry point.
    static void callSearch(SearchActivity activity, String s, boolean z, boolean z1, NameValuePair[] pairs)
    {
        activity.search(s, z, z1, pairs);
    }

    private void search(String s, boolean flag, boolean flag1, NameValuePair... anamevaluepair)
    {
        // Without a network the request is skipped, the load footer and spinner are stopped and
        // the list is swapped for the no-network layout.
        if(isNetworkConnected())
        {
            requestSearch(s, flag, flag1, anamevaluepair);
        } else
        {
            listView.stopLoading();
            showToast(getString(R.string.not_network));
            refreshLayout.setRefreshing(false);
            refreshLayout.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        }
    }

    void requestSearch(String s, boolean flag, boolean flag1, NameValuePair... anamevaluepair)
    {
        try
        {
            String s1;
            // flag picks the OrEmpty calls sent with no parameters, otherwise the name-value pairs
            // are sent; flag1 picks POST over GET. startSearch passes true and mweb, so there mweb
            // alone decides the method.
            if(flag)
                if(flag1)
                    s1 = HttpUtils.httpPostOrEmpty(this, s, null);
                else
                    s1 = HttpUtils.httpGetOrEmpty(this, s, null);
            else
            if(flag1)
                s1 = HttpUtils.httpPost(this, s, anamevaluepair);
            else
                s1 = HttpUtils.httpGet(this, s, anamevaluepair);
            onRequestResult(s1, true);
        }
        catch(Exception exception)
        {
            // A failed request reverts page to lastPage and reports an empty response, which then
            // takes the same display path as a real one.
            page = lastPage;
            onRequestResult("", false);
            exception.printStackTrace();
        }
    }

    public void onRequestResult(String s, boolean flag)
    {
        // The flag argument is not read; loadingFromRefresh alone chooses replace or append, and
        // clearing it makes every later page append.
        if(loadingFromRefresh)
        {
            loadingFromRefresh = false;
            // Paging is switched back on at the list before the first page is shown, since an
            // earlier search may have turned it off.
            listView.setHasMore(true);
            onCachedResult(s, true);
        } else
        {
            onCachedResult(s, false);
        }
    }

    public void onCachedResult(String s, boolean flag)
    {
        // The parse and the has-more check use the same response, and hasPager is asked with the
        // current page number.
        List parsed = ArticleParser.getInstance(this).parseSearchResults(s);
        hasMore = ArticleParser.getInstance(this).hasPager(s, page);
        // Adding and showing happen under the queue's lock, so poll in showResult never
        // interleaves with another add.
        synchronized(pendingResults)
        {
            pendingResults.add(parsed);
            showResult(flag);
        }
    }

    public void showResult(boolean flag)
    {
        synchronized(pendingResults)
        {
            // With nothing queued, cachedItems keeps the last page and that page is shown again.
            if(!pendingResults.isEmpty())
                cachedItems = (List)pendingResults.poll();
        }
        if(flag)
        {
            // Replace branch: a non-empty page resets the adapter and becomes the whole list, e.g.
            // 10 items give previousSize 0 and totalSize 10; an empty page only shows the HTTP
            // error toast.
            if(cachedItems != null && cachedItems.size() > 0)
            {
                adapter.reset();
                adapter.setItems(cachedItems);
                items.clear();
                items.addAll(cachedItems);
                previousSize = 0;
                totalSize = items.size();
            } else
            {
                showToast(getString(R.string.httpError));
                totalSize = 0;
            }
        } else
        if(cachedItems != null && cachedItems.size() > 0)
        {
            // Append branch: a list of 20 plus a page of 10 gives previousSize 20 and totalSize
            // 30, and the list's has-more state follows the parser's pager check.
            adapter.setItems(cachedItems);
            previousSize = items.size();
            items.addAll(cachedItems);
            totalSize = items.size();
            listView.setHasMore(hasMore);
        } else
        {
            // An empty next page rolls page back to lastPage and schedules SearchNoMoreTask two
            // seconds later.
            totalSize = 0;
            page = lastPage;
            (new Handler()).postDelayed(new SearchNoMoreTask(this), 2000L);
        }
        // Every branch ends by showing the footer and stopping the spinner and the bottom-load
        // indicator.
        listView.setFooterVisible(true);
        refreshLayout.setRefreshing(false);
        listView.stopLoading();
    }

    private void openDetail(int i, NewsItem newitem, boolean flag)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("newModle", newitem);
        currentPosition = i;
        Intent intent = new Intent(this, com.weldavex.activity.NewsDetailActivity_.class);
        intent.putExtras(bundle);
        intent.putExtra("mweb", flag);
        // The detail screen opens only when the item has a non-empty source; currentPosition is
        // updated either way.
        if(!StringUtil.isEmpty(newitem.getSource()))
            startActivity(intent);
    }

    protected void handleCollectAction(Intent intent)
    {
        // Both collect and uncollect clear the adapter; any other action leaves it as it is.
        String s = intent.getExtras().getString("action");
        if(s.equals("collect"))
            clearAdapter();
        else
        if(s.equals("uncollect"))
            clearAdapter();
    }

    protected void clearAdapter()
    {
        adapter.clear();
    }

    protected void handleAutoLoadAction(Intent intent)
    {
        // open and close turn auto-load at the list bottom on or off; other actions change
        // nothing.
        String s = intent.getExtras().getString("action");
        if(s.equals("open"))
            listView.setAutoLoadOnBottom(true);
        else
        if(s.equals("close"))
            listView.setAutoLoadOnBottom(false);
    }

    private void loadBannerAd()
    {
        // The banner is added to adLayout, so this must run after the views are bound, as it does
        // from setupViews.
        bannerView = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");
        bannerView.setRefresh(30);
        bannerView.setADListener(new SearchBannerListener(this));
        adLayout.addView(bannerView);
        bannerView.loadAD();
    }

    @Override
    public void onDestroy()
    {
        System.out.println("AboutActivity.onDestroy()");
        // bannerView is set only once loadBannerAd has run, so a screen destroyed before
        // setupViews skips the destroy call.
        if(bannerView != null)
            bannerView.destroy();
        super.onDestroy();
    }

}
