/*
 * Pull-to-refresh for search results. When online, it restarts at page 1 and requests the first
 * page through requestSearch; otherwise it shows the not-network toast, stops the spinner and
 * swaps the list for the no-network layout.
 */
package com.weldavex.activity;

import android.view.View;

import com.weldavex.R;

import org.apache.http.NameValuePair;

class SearchRefreshTask implements  Runnable {

    final SearchActivity activity;

    SearchRefreshTask(SearchActivity parm) {
        activity = parm;
    }

    public void run() {
        if (activity.isNetworkConnected()) {
            activity.page = 1;
            activity.loadingFromRefresh = true;
            // The URL uses page - 1, so a refresh asks for page index 0 while page stays 1.
            String url = activity.buildSimpleSearchUrl(activity.keyword, String.valueOf(activity.page - 1));
            activity.requestSearch(url, true, activity.mweb, new NameValuePair[0]);
        } else {
            activity.showToast(activity.getString(R.string.not_network));
            activity.refreshLayout.setRefreshing(false);
            activity.refreshLayout.setVisibility(View.GONE);
            activity.listView.setFooterVisible(true);
            activity.noNetLayout.setVisibility(View.VISIBLE);
        }
    }
}
