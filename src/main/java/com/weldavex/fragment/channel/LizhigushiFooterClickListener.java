/*
 * Handles a footer click by entering the load-more state, then either fetching another page or,
 * 2000 ms later, posting a runnable that shows a toast and ends load-more. It reads and advances
 * the fragment's shared paging fields, so pageCount and page must already hold values from an
 * earlier load.
 */
package com.weldavex.fragment.channel;

import android.os.Handler;
import android.view.View;

import org.apache.http.NameValuePair;

class LizhigushiFooterClickListener implements View.OnClickListener {

    final LizhigushiFragment fragment;

    LizhigushiFooterClickListener(LizhigushiFragment lizhigushiFragment) {
        this.fragment = lizhigushiFragment;
    }

    public void onClick(View view) {
        // Starts load-more only when it is not already running.
        if (!this.fragment.listView.isLoadingMore()) {
            this.fragment.listView.startLoadingMore();
        }
        if (this.fragment.getBaseActivity().isNetworkConnected()) {
            // A pageCount below 2 means one page or none, so there is nothing more to fetch.
            if (this.fragment.pageCount < 2) {
                new Handler().postDelayed(new LizhigushiNoMoreFooterRunnable(this), 2000);
            } else if (this.fragment.pageCount - this.fragment.page < 1) {
                new Handler().postDelayed(new LizhigushiNoMoreDelayedRunnable(this), 2000);
            } else {
                // requests page (pageCount - page), then advances the page counter
                this.fragment.fetchPage(this.fragment.getLizhiUrl(this.fragment.category, this.fragment.pageCount - this.fragment.page), true, this.fragment.webMode, new NameValuePair[0]);
                LizhigushiFragment lizhigushiFragment = this.fragment;
                lizhigushiFragment.firstPage = lizhigushiFragment.page;
                LizhigushiFragment lizhigushiFragment2 = this.fragment;
                lizhigushiFragment2.page++;
            }
        } else {
            new Handler().postDelayed(new LizhigushiNetworkErrorRunnable(this), 2000);
        }
    }
}
