/*
 * Shows daily articles. The first load fetches the entry for the current date offset, loadMore
 * steps that offset forward by one, and the random and today buttons restart the list. Each
 * request runs loadOrCache, fetchData, onDataReceived, parseContent and showList in turn. Parsed
 * pages pass through the locked pendingResults queue, which matters because the subclass in this
 * package fetches and parses on background threads and shows results on the main thread.
 * initialLoad marks the reply that is saved for offline use, and randomMode picks which parser
 * reads a reply.
 */
package com.weldavex.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weldavex.R;
import com.weldavex.adapter.AnimationAdapter;
import com.weldavex.adapter.ClassifyAdapter;
import com.weldavex.ads.AdManager;
import com.weldavex.bean.NewsItem;
import com.weldavex.database2.ArticleParser;
import com.weldavex.network.HttpUtils;
import com.weldavex.utils.ActivityTracker;
import com.weldavex.utils.DateUtils;
import com.weldavex.utils.RandomUtils;
import com.weldavex.utils.StringUtils;
import com.weldavex.widget.swiptview.XListView;
import com.weldavex.widget.swiptview.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ClassifyFragment extends BaseFragment implements
		OnRefreshListener, XListViewListener {
	protected Button refreshButton;

	protected SwipeRefreshLayout swipeContainer;

	protected ImageView randomImage;

	protected XListView listView;

	protected RelativeLayout noNetLayout;

	protected ClassifyAdapter adapter;

	protected HashMap dataMap;
	protected HashMap indexMap;
	protected List<NewsItem> itemList;
	/**
	 * Set before each fresh load; onDataReceived clears it on the next reply, so only that reply
	 * is saved and handed on with append true.
	 */
	boolean initialLoad = false;
	/**
	 * Picks parseArticle over parseJsonArticle; it is read when a reply is parsed, not when the
	 * request is made.
	 */
	boolean randomMode = false;
	protected int selectedIndex = 0;
	/**
	 * Offset given to DateUtils.formatDate to build the requested date; loadMore raises it by one
	 * and showList lowers it again after an empty page.
	 */
	int dayOffset = 0;

	List<NewsItem> pageResults = null;
	List<NewsItem> cachedList = null;
	// parsed pages waiting to be shown, in the order their display was requested
	private final LinkedList<List<NewsItem>> pendingResults = new LinkedList<List<NewsItem>>();
	NewsItem entry = null;

	private String defaultTag = "afp ad";

	public void initData() {
		try {
			itemList = new ArrayList<NewsItem>();
			dataMap = new HashMap();
			indexMap = new HashMap();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Runs once the views are bound. Both pull gestures stay off until showList handles the first
	 * page, the adapter is wrapped for item animation, and the first request starts for the
	 * current dayOffset.
	 */
	public void initView() {
		swipeContainer.setOnRefreshListener(this);
		// 24 dp converted to pixels for this screen's density, used as the spinner's resting
		// offset.
		int actionBarHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
						.getDisplayMetrics());
		swipeContainer.setProgressViewOffset(false, 0, actionBarHeight);
		swipeContainer.setRefreshing(true);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		AdManager.getInstance().addBanner(swipeContainer);

		com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter slideAnim = new AnimationAdapter(adapter);
		slideAnim.setAbsListView(listView);
		// 设置适配器
		listView.setAdapter(slideAnim);
		listView.setXListViewListener(this);
		initialLoad = true;
		loadOrCache(getDayUrl(DateUtils.formatDate(dayOffset, "yyyyMMdd")), false);
		new ActivityTracker().track(getBaseActivity());
	}

	/**
	 * Unlike loadToday, this leaves dayOffset unchanged, so a later loadMore continues from the
	 * earlier offset.
	 */
	void loadRandom() {
		noNetLayout.setVisibility(View.GONE);
		swipeContainer.setVisibility(View.VISIBLE);

		int actionBarHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
						.getDisplayMetrics());
		swipeContainer.setProgressViewOffset(false, 0, actionBarHeight);
		swipeContainer.setRefreshing(true);

		initialLoad = true;
		randomMode = true;
		// Random mode stays on until loadMore or loadToday clears it, so replies until then go through
		// parseArticle.
		loadOrCache(getDayUrl(null), false);
		listView.setSelection(0);
	}

	void loadToday() {
		// 重新加载首页
		noNetLayout.setVisibility(View.GONE);
		swipeContainer.setVisibility(View.VISIBLE);

		int actionBarHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
						.getDisplayMetrics());
		swipeContainer.setProgressViewOffset(false, 0, actionBarHeight);
		swipeContainer.setRefreshing(true);

		dayOffset = 0;
		randomMode = false;
		initialLoad = true;
		loadOrCache(getDayUrl(DateUtils.formatDate(dayOffset, "yyyyMMdd")), false);
		listView.setSelection(0);
	}

	@Override
	public void onRefresh() {
		// ClassifyRefresher runs two seconds later on the looper of the calling thread.
		new Handler().postDelayed(new ClassifyRefresher(this), 2000);
	}

	/**
	 * When offline (isNetworkConnected false), this falls back to the last cached first reply. If nothing
	 * was saved, it shows the no-network layout.
	 */
	final void loadOrCache(String url, boolean showProgress) {
		if (getBaseActivity().isNetworkConnected()) {
			fetchData(url, showProgress);
		} else {
			listView.stopLoading();
			getBaseActivity().showToast(getString(R.string.not_network));

			// This key holds the first reply saved by onDataReceived. Passing needSave false keeps
			// the cached text from being written back.
			String html = getBaseActivity().loadSetting("ClassfiyFragment");
			if (!StringUtils.isEmpty(html)) {
				onDataReceived(html, false);
			} else {
				swipeContainer.setRefreshing(false);
				swipeContainer.setVisibility(View.GONE);
				noNetLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * showProgress only picks the method: true sends a POST, false a GET, and every caller in this
	 * class passes false. Any exception is turned into an empty, unsaved reply, so the chain still
	 * reaches parseContent.
	 */
	void fetchData(String url, boolean showProgress) {
		String result;
		try {
			if (showProgress) {
				result = HttpUtils.httpPostOrEmpty(getActivity(), url, null);
			} else {
				result = HttpUtils.httpGetOrEmpty(getActivity(), url, null);
			}
			onDataReceived(result, true);
		} catch (Exception ex) {
			onDataReceived("", false);
			ex.printStackTrace();
		}
	}

	/**
	 * needSave is true only for network replies.
	 */
	public void onDataReceived(String html, boolean needSave) {
		if (initialLoad) {
			initialLoad = false;
			if (needSave) {
				getBaseActivity().saveSetting("ClassfiyFragment", html);
			}
			parseContent(html, true);
		} else {
			parseContent(html, false);
		}
	}

	/**
	 * The reply goes through RandomUtils.convert first. Queuing the page and calling showList
	 * happen under one lock, so when showList is posted to another thread the posts keep the same
	 * order as the queued pages.
	 */
	public void parseContent(String result, boolean append) {
		String html = RandomUtils.convert(result);
		List<NewsItem> parsed;
		if (randomMode) {
			parsed = ArticleParser.getInstance(getActivity())
					.parseArticle(html);
		} else {
			parsed = ArticleParser.getInstance(getActivity())
					.parseJsonArticle(html);
		}
		synchronized (pendingResults) {
			pendingResults.add(parsed);
			showList(append);
		}
	}

	// Show the http list
	public void showList(boolean append) {
		// When the queue is empty, pageResults keeps the previous page, and that page is shown
		// again.
		synchronized (pendingResults) {
			if (!pendingResults.isEmpty()) {
				pageResults = pendingResults.poll();
			}
		}
		// Each non-empty page replaces what the adapter shows, whatever append says, while
		// itemList keeps every page received.
		if (pageResults != null && pageResults.size() > 0) {
			adapter.clearItems();
			adapter.addItems(pageResults);

			itemList.addAll(pageResults);
		} else {
			// An empty page undoes loadMore's step: with dayOffset raised from 3 to 4 and nothing
			// returned, it goes back to 3, so the next loadMore asks for 4 again.
			if (dayOffset > 0) {
				dayOffset--;
			}
			getBaseActivity().showToast(getString(R.string.httpError));
		}

		swipeContainer.setRefreshing(false);
		// Loading more is switched on only here, after a page has been handled.
		listView.setPullLoadEnable(true);
		listView.stopLoading();
		listView.setSelection(0);
	}

	/**
	 * Only the collect and uncollect actions refresh the adapter; other actions are ignored, and
	 * missing extras or a missing action throw a NullPointerException.
	 */
	protected void handleBroadcast(Intent intent) {
		String action = intent.getExtras().getString("action");
		if (action.equals("collect")) {
			refreshAdapter();
		} else if (action.equals("uncollect")) {
			refreshAdapter();
		}
	}

	/**
	 * Every action value refreshes the adapter; a missing action throws.
	 */
	protected void handleSizeUpdate(Intent intent) {
		String action = intent.getExtras().getString("action");
		if (action.equals("normal")) {
			refreshAdapter();
		} else {
			refreshAdapter();
		}
	}

	protected void refreshAdapter() {
		adapter.refresh();
	}

	@Override
	public void loadMore() {
		if (getBaseActivity().isNetworkConnected()) {
			dayOffset++;
			randomMode = false;
			loadOrCache(getDayUrl(DateUtils.formatDate(dayOffset, "yyyyMMdd")), false);
		} else {
			new Handler().postDelayed(new ClassifyNetworkErrorRunnable(this),
					2000);
		}
	}
}
