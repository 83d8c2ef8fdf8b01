/*
 * Turns on the list's loading state. When online, it then requests the next page and advances the
 * page counters. When offline, it reports no network after two seconds through
 * NewsListNetworkErrorRunnable.
 */
package com.weldavex.activity;

import android.os.Handler;
import android.view.View;

import org.apache.http.NameValuePair;

class NewsListLoadMoreClickListener implements android.view.View.OnClickListener {
    final NewsListActivity activity;

    NewsListLoadMoreClickListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(!activity.listView.isLoading()){
            activity.listView.startLoading();	// 正在加载 true
        }
        if (activity.isNetworkConnected()) {
            // encodeUrl picks the builder: the paged search URL also carries sortKey and
            // sortOrder, while the ajax URL does not.
            if (activity.encodeUrl) {
                NewsListActivity.callRequestData(activity, activity.buildPagedSearchUrl(
                        activity.channel, String.valueOf(activity.page + 1),
                        activity.encodeUrl, activity.sortKey, activity.sortOrder),
                        true, activity.offline, new NameValuePair[0]);
            } else {
                NewsListActivity.callRequestData(activity,
                        activity.buildAjaxSearchUrl(activity.channel,
                                String.valueOf(activity.page + 1),
                                activity.encodeUrl), true,
                        activity.offline, new NameValuePair[0]);
            }
            // The counters move when the request is sent, not when it returns. For example, with
            // page 3 the request asks for "4", after which lastPage is 3 and page is 4.
            activity.lastPage = activity.page;
            activity.page = activity.page + 1;
        } else {
            new Handler().postDelayed(new NewsListNetworkErrorRunnable(this), 2000);// 2秒后再通知
        }
    }
}
