/*
 * Handles a load-more click on a ShangganFragment. It puts the list into its loading state if
 * needed. Then it either fetches an older page at once or, after 2000 ms on a new Handler, runs
 * one of three runnables built with this listener that toast and end loading. The fragment's page,
 * firstPage and maxPage are read and updated here.
 */
package com.weldavex.fragment.channel;

import android.os.Handler;
import android.view.View;

import org.apache.http.NameValuePair;

class ShangganLoadMoreClickListener implements View.OnClickListener {
    final ShangganFragment fragment;

    ShangganLoadMoreClickListener(ShangganFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!this.fragment.newsListView.isLoadingMore()) {
            this.fragment.newsListView.startLoadingMore();
        }
        if (this.fragment.getBaseActivity().isNetworkConnected()) {
            if (this.fragment.maxPage < 2) {
                new Handler().postDelayed(new ShangganNoMoreTask(this), 2000);
            } else if (this.fragment.maxPage - this.fragment.page < 1) {
                new Handler().postDelayed(new ShangganNoMoreRetryTask(this), 2000);
            } else {
                // the requested page index counts down from the last page
                this.fragment.fetchPage(this.fragment.getLizhiUrl(this.fragment.channelName, this.fragment.maxPage - this.fragment.page), true, this.fragment.mWeb, new NameValuePair[0]);
                // firstPage keeps the pre-increment page: with page 2, index 2 is requested,
                // firstPage becomes 2 and page becomes 3.
                this.fragment.firstPage = this.fragment.page;
                this.fragment.page = this.fragment.page + 1;
            }
        } else {
            new Handler().postDelayed(new ShangganNetworkErrorTask(this), 2000);
        }
    }
}
