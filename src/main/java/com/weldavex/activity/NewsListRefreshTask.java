package com.weldavex.activity;

import android.view.View;

import com.weldavex.R;

import org.apache.http.NameValuePair;

/**
 * 刷新任务
 */
class NewsListRefreshTask implements Runnable {

    final NewsListActivity activity;

	NewsListRefreshTask(NewsListActivity param) {
		activity = param;
	}

	/**
	 * When online, paging restarts from page 1 and the first page is fetched again; otherwise
	 * the spinner stops and the no-network layout replaces the list.
	 */
	@Override
	public void run() {
		// 重置当前页码
		if (activity.isNetworkConnected()) {
			activity.page = 1;
			activity.isRefreshing = true;
			NewsListActivity.callRequestData(activity, activity.buildSearchUrl(activity.channel, activity.encodeUrl, activity.sortKey, activity.sortOrder), true, activity.offline,
					new NameValuePair[0]);
		} else {
			activity.showToast(activity.getString(R.string.not_network));
			activity.refreshLayout.setRefreshing(false);
            activity.refreshLayout.setVisibility(View.GONE);
            activity.listView.setFooterVisible(true);
            activity.noNetLayout.setVisibility(View.VISIBLE);
		}
	}
}
