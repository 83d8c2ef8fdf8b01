/*
 * Shows one channel's article list in a pull-to-refresh list that loads more items at the bottom.
 * Each load goes through loadWithNetworkCheck, which either fetches over HTTP with fetchData or
 * replays the saved response. onLoadResult then uses the loading flag to decide whether the result
 * replaces the list and is saved, or is appended. loadFromCache parses the result into a queue,
 * and showData moves it into the adapter and newsList. The fields page, currentPage, totalPages
 * and loading are shared by these steps and the page runnables, and a failed or empty load rolls
 * page back to currentPage.
 */
package com.weldavex.fragment.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.weldavex.R;
import com.weldavex.activity.NewsDetailActivity_;
import com.weldavex.adapter.AnimationAdapter;
import com.weldavex.adapter.NewsAdapter;
import com.weldavex.bean.NewsItem;
import com.weldavex.database2.ArticleParser;
import com.weldavex.fragment.BaseFragment;
import com.weldavex.ads.AdManager;
import com.weldavex.network.HttpUtils;
import com.weldavex.utils.Logger;
import com.weldavex.utils.RandomUtils;
import com.weldavex.utils.StringUtils;
import com.weldavex.widget.lazypager.LazyPagerListener;
import com.weldavex.widget.swiptview.SwipeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Fragment listing articles of the "lizhishige" channel. The first result sets the page count, and
 * then the list jumps once to a random page. Results are saved under "lizhishigeFragment" and
 * replayed when isNetworkConnected() is false.
 */
public class LizhishigeFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, LazyPagerListener {

	protected SwipeRefreshLayout refreshLayout;
	protected SwipeListView listView;

	protected RelativeLayout noNetLayout;
	protected Button refreshButton;

	protected NewsAdapter adapter;
	protected List newsList;
	protected HashMap collectMap;
	protected HashMap readMap;

	protected int position = 0;

	/**
	 * True means the next result replaces the list and is saved; onLoadResult clears it, so later
	 * results append.
	 */
	boolean loading = false;
	/**
	 * Passed as the mweb flag of each load here, choosing POST when true and GET when false, and
	 * sent to the detail screen as the "mweb" extra.
	 */
	boolean firstPage = false;

	/**
	 * Last page counted as loaded; page falls back to it after a failed load or one past
	 * totalPages.
	 */
	int currentPage = 1;
	String channelName = "lizhishige";
	/**
	 * Zero until the first replacing result is parsed; then set once to the parsed page count plus
	 * one.
	 */
	int totalPages = 0;
	private boolean randomEnabled = true;

	/**
	 * Must run before any result arrives, because showData adds to newsList.
	 */
	public void initData() {
		try {
			newsList = new ArrayList();
			collectMap = new HashMap();
			readMap = new HashMap();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initViews() {
		refreshLayout.setOnRefreshListener(this);
		// The 24dp offset is turned into pixels for this screen, for example 48px at density 2.0.
		refreshLayout.setProgressViewOffset(false, 0, (int) (TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
						getResources().getDisplayMetrics())));
		refreshLayout.setRefreshing(true);

		// Bottom auto-loading stays on unless the saved preference is false; onSettingBroadcast
		// may switch it later.
		boolean isAuto = getActivity().getSharedPreferences("PREFS_LOADDATA",
				Context.MODE_PRIVATE).getBoolean("PREFS_LOADDATA_STATE", true);
		if (!isAuto) {
			listView.setAutoLoadOnBottom(false);
		}

		AdManager.getInstance().register(refreshLayout);
		AdManager.getInstance().register(refreshLayout);
		AdManager.getInstance().register(listView, getActivity());
		com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter animAdapter = new AnimationAdapter(
				adapter);
		animAdapter.setAbsListView(listView);
		listView.setAdapter(animAdapter);

		// Setting loading before the request makes the first result replace the list and be saved;
		// the footer stays hidden until showData shows it.
		loading = true;
		listView.setFooterVisible(false);
		loadWithNetworkCheck(getLizhiUrl(channelName, page - 1), true, firstPage);
		listView.setOnBottomListener(new ShigeClickListener(this));
	}

	/**
	 * Retries after the no-network layout: restores the list, resets both page counters to 1 and
	 * runs a replacing load. totalPages is kept, so the count is not parsed again.
	 */
	void reloadData() {
		noNetLayout.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		refreshLayout.setProgressViewOffset(false, 0, (int) (TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
						getResources().getDisplayMetrics())));
		refreshLayout.setRefreshing(true);
		loading = true;
		page = 1;
		currentPage = 1;
		loadWithNetworkCheck(getLizhiUrl(channelName, page - 1), true, firstPage);
	}

	/**
	 * Past totalPages, page is rolled back and the spinner stops. Otherwise loading is cleared so
	 * the result is appended. Pull-to-refresh posts ShigeRefreshRunnable instead.
	 */
	Runnable pageRunnable = new Runnable() {
			@Override
			public void run() {
				// Example: with totalPages 6, a page of 7 falls back to currentPage, and if that
				// is 6 or more the list offers no more.
				if (page > totalPages) {
					page = currentPage;
					if (page >= totalPages) {
						listView.setHasMore(false);
					}
					listView.onLoadComplete();
					refreshLayout.setRefreshing(false);
				} else {
					// currentPage moves ahead before the request; if fetchData throws, page is set
					// back to this new value.
					currentPage++;
					loading = false;
					loadWithNetworkCheck(getLizhiUrl(channelName, page - 1), true, firstPage);
				}
			}
		};

	@Override
	public void onRefresh() {
		new Handler().postDelayed(new ShigeRefreshRunnable(this), 2000);
	}

	protected void onItemClick(int position) {
		// position indexes newsList, which showData keeps in step with the adapter.
		openDetail(position, (NewsItem) newsList.get(position), firstPage);
	}

	/**
	 * When isNetworkConnected() is false, no request is made. An empty saved response shows the no-network
	 * layout. Otherwise the saved response is replayed with cache false, so it is not saved again.
	 */
	void loadWithNetworkCheck(String url, boolean cache, boolean mweb,
			NameValuePair... nameValuePairs) {
		if (getBaseActivity().isNetworkConnected()) {
			fetchData(url, cache, mweb, nameValuePairs);
		} else {
			listView.onLoadComplete();
			getBaseActivity().showToast(getString(R.string.not_network));
			String setting = getBaseActivity()
					.loadSetting("lizhishigeFragment");
			if (StringUtils.isEmpty(setting)) {
				refreshLayout.setRefreshing(false);
				refreshLayout.setVisibility(View.GONE);
				noNetLayout.setVisibility(View.VISIBLE);
			} else {
				// The replay still passes through the loading flag, so during a first load or
				// reload it replaces the list.
				onLoadResult(setting, false);
			}
		}
	}

	void fetchData(String url, boolean cache, boolean mweb,
			NameValuePair... nameValuePairs) {
		String response = "";
		try {
			// Callers here pass cache true, which uses the OrEmpty variants with null parameters;
			// nameValuePairs are sent only when cache is false.
			if (cache) {
				if (mweb) {
					response = HttpUtils.httpPostOrEmpty(getActivity(), url,
							null);
				} else {
					response = HttpUtils.httpGetOrEmpty(getActivity(), url,
							null);
				}
			} else {
				if (mweb) {
					response = HttpUtils.httpPost(getActivity(), url,
							nameValuePairs);
				} else {
					response = HttpUtils.httpGet(getActivity(), url,
							nameValuePairs);
				}
			}
			onLoadResult(response, true);
		} catch (Exception e) {
			// After an exception, page falls back and an empty result is passed with cache false,
			// so the stored response is not overwritten.
			page = currentPage;
			onLoadResult("", false);
			e.printStackTrace();
		}
	}

	public void onLoadResult(String result, boolean cache) {
		// 加載完成
		if (loading) {
			// Clearing the flag first makes any later result append instead of replace.
			loading = false;
			if (cache)
				getBaseActivity().saveSetting("lizhishigeFragment", result);
			listView.setHasMore(true);
			loadFromCache(result, true);
		} else {
			loadFromCache(result, false);
		}
	}

	List dataList = null;
	List cacheList = null;
	// parsed pages waiting to be shown, in the order their display was requested
	private final LinkedList pendingResults = new LinkedList();
	/**
	 * loadStart and loadCount: after 20 items and an appended 10, loadStart is 20 and loadCount is
	 * 30; zero marks an empty result.
	 */
	private int loadStart = 0;
	private int loadCount = 0;
	private String adName = "Adwo native ad";

	/**
	 * Example: a first replacing result with a parsed count of 5 sets totalPages to 6. The list is
	 * queued and showData called under one lock, keeping pages in request order.
	 */
	public void loadFromCache(String result, boolean isTask) {
		if (isTask) {
			if (totalPages == 0) {
				// 首次加载,获取全部页面
				totalPages = ArticleParser.getInstance(getActivity())
						.parsePageCount(result);
				totalPages += 1;
			}
		}
		List parsed = ArticleParser.getInstance(getActivity()).parsePostList(
				result);
		synchronized (pendingResults) {
			pendingResults.add(parsed);
			showData(isTask);
		}
	}

	public void showData(boolean isTask) {
		synchronized (pendingResults) {
			// With an empty queue, dataList keeps its previous value.
			if (!pendingResults.isEmpty()) {
				dataList = (List) pendingResults.poll();
			}
		}
		if (randomEnabled) {
			if (totalPages > 1) {
				randomEnabled = false;
				// Example: totalPages 6 and randompage 3 give page 4 while index 3 is requested;
				// loading is set so that page replaces the list, and the polled page is dropped.
				int randompage = RandomUtils.nextInt(1, totalPages - 1);
				page = totalPages - randompage + 1;
				Logger.debug("randompage page is : ", randompage + "");
				loading = true;
				dataList.clear();
				loadWithNetworkCheck(getLizhiUrl(channelName, randompage), true, firstPage);
				return;
			}
		}

		// A replacing result empties the adapter and newsList and scrolls to the top; an empty one
		// only shows the error toast.
		if (isTask) {
			if (dataList != null && dataList.size() > 0) {
				adapter.clear();
				adapter.addAll(dataList);
				listView.setSelection(0);
				newsList.clear();
				newsList.addAll(dataList);
				loadStart = 0;
				loadCount = newsList.size();

			} else {
				// 加载出错
				getBaseActivity().showToast(getString(R.string.httpError));
				loadCount = 0;
			}

		} else {
			if (dataList != null && dataList.size() > 0) {
				adapter.addAll(dataList);
				loadStart = newsList.size();
				newsList.addAll(dataList);
				loadCount = newsList.size();
				listView.setHasMore(true);
			} else {

				loadCount = 0;
				// An empty appended page rolls page back, and two seconds later ends the footer,
				// marking no more pages once page reaches totalPages.
				page = currentPage;
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						if (page >= totalPages) {
							listView.setHasMore(false);
						}
						listView.onLoadComplete();
					}
				}, 2000);

			}
		}
		listView.setFooterVisible(true);
		refreshLayout.setRefreshing(false);
		// For an empty appended page, onLoadComplete is left to the delayed runnable above.
		if (isTask) {
			listView.onLoadComplete();
		} else if (loadCount != 0) {
			listView.onLoadComplete();
		}

	}

	private void openDetail(int position, NewsItem model, boolean mWeb) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("newModle", model);
		this.position = position;
		Intent detailmIntent = new Intent(getActivity(),
				NewsDetailActivity_.class);
		detailmIntent.putExtras(bundle);
		detailmIntent.putExtra("mweb", mWeb);
		startActivity(detailmIntent);
	}

	/**
	 * Both actions only refresh the adapter; any other action is ignored.
	 */
	protected void onCollectBroadcast(Intent intent) {
		String action = intent.getExtras().getString("action");
		if (action.equals("collect")) {
			refreshAdapter();
		} else if (action.equals("uncollect")) {
			refreshAdapter();
		}
	}

	protected void refreshAdapter() {
		adapter.refresh();
	}

	protected void onSettingBroadcast(Intent intent) {
		String action = intent.getExtras().getString("action");
		if (action.equals("open")) {
			listView.setAutoLoadOnBottom(true);
		} else if (action.equals("close")) {
			listView.setAutoLoadOnBottom(false);
		}
	}

}
