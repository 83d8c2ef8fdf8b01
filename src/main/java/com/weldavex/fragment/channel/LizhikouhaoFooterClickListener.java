/*
 * Handles a footer click by entering the load-more state, then either fetching another page for
 * channelName or, 2000 ms later, posting a runnable that shows a toast and ends load-more. It
 * reads and advances the fragment's shared paging fields, so totalPages and page must already hold
 * values from an earlier load.
 */
package com.weldavex.fragment.channel;

import android.os.Handler;
import android.view.View;

import org.apache.http.NameValuePair;

class LizhikouhaoFooterClickListener implements View.OnClickListener {

    final LizhikouhaoFragment fragment;

    LizhikouhaoFooterClickListener(LizhikouhaoFragment lizhikouhaoFragment) {
        this.fragment = lizhikouhaoFragment;
    }

    public void onClick(View view) {
        // Starts load-more only when it is not already running.
        if (!this.fragment.listView.isLoadingMore()) {
            this.fragment.listView.startLoadingMore();
        }
        if (this.fragment.getBaseActivity().isNetworkConnected()) {
            // A totalPages below 2 means one page or none, so there is nothing more to fetch.
            if (this.fragment.totalPages < 2) {
                new Handler().postDelayed(new LizhikouhaoNoMoreFooterRunnable(this), 2000);
            } else if (this.fragment.totalPages - this.fragment.page < 1) {
                new Handler().postDelayed(new LizhikouhaoNoMoreDelayedRunnable(this), 2000);
            } else {
                // requests page (totalPages - page), then advances the page counter
                this.fragment.fetchPage(this.fragment.getLizhiUrl(this.fragment.channelName, this.fragment.totalPages - this.fragment.page), true, this.fragment.isWebMode, new NameValuePair[0]);
                LizhikouhaoFragment lizhikouhaoFragment = this.fragment;
                lizhikouhaoFragment.currentPage = lizhikouhaoFragment.page;
                LizhikouhaoFragment lizhikouhaoFragment2 = this.fragment;
                lizhikouhaoFragment2.page++;
            }
        } else {
            new Handler().postDelayed(new LizhikouhaoNetworkErrorRunnable(this), 2000);
        }
    }
}
