/*
 * Loads the next page of search results on click: it enters load-more state, then requests the
 * current page when online, or schedules SearchRetryRunnable after 2000 ms when offline.
 */
package com.weldavex.activity;

import android.os.Handler;
import android.view.View;

import org.apache.http.NameValuePair;

class SearchClickListener implements  View.OnClickListener {

    final SearchActivity activity;

    SearchClickListener(SearchActivity parm) {
        activity = parm;
    }

    public void onClick(View paramView) {
        if (!activity.listView.isLoadingMore()) {
            activity.listView.onLoadMoreBegin();
        }
        if (activity.isNetworkConnected()) {
            activity.requestSearch(activity.buildSimpleSearchUrl(activity.keyword,
                            String.valueOf(activity.page)), true, activity.mweb,
                    new NameValuePair[]{});
            // lastPage records the page just requested and page moves on; for example, requesting
            // 3 leaves lastPage 3 and page 4.
            activity.lastPage = activity.page;
            activity.page += 1;
        } else {
            new Handler().postDelayed(new SearchRetryRunnable(SearchClickListener.this), 2000);
        }
    }
}
