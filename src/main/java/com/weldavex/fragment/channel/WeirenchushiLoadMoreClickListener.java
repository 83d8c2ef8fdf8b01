/*
 * Handles a load-more click on a WeirenchushiFragment, using its listView, totalPages, page,
 * firstPage and extended fields. It starts the list's loading state if needed. Then it either
 * fetches an older page immediately or, after 2000 ms on a new Handler, runs one of three
 * runnables constructed with this listener.
 */
package com.weldavex.fragment.channel;

import android.os.Handler;
import android.view.View;

import org.apache.http.NameValuePair;

class WeirenchushiLoadMoreClickListener implements View.OnClickListener {
    final WeirenchushiFragment fragment;

    WeirenchushiLoadMoreClickListener(WeirenchushiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!this.fragment.listView.isLoadingMore()) {
            this.fragment.listView.startLoadingMore();
        }
        if (this.fragment.getBaseActivity().isNetworkConnected()) {
            if (this.fragment.totalPages < 2) {
                new Handler().postDelayed(new ChannelNoMoreFooterTask(this), 2000);
            } else if (this.fragment.totalPages - this.fragment.page < 1) {
                new Handler().postDelayed(new ChannelNoMoreFooterTaskB(this), 2000);
            } else {
                // the requested page index counts down from the last page
                this.fragment.fetchPage(this.fragment.getLizhiUrl(this.fragment.channelName, this.fragment.totalPages - this.fragment.page), true, this.fragment.extended, new NameValuePair[0]);
                // firstPage records page before the increment: with page 1, index 2 is fetched,
                // firstPage becomes 1 and page becomes 2.
                this.fragment.firstPage = this.fragment.page;
                this.fragment.page = this.fragment.page + 1;
            }
        } else {
            new Handler().postDelayed(new ChannelNetworkErrorTask(this), 2000);
        }
    }
}
