/*
 * Restarts a RenshengganwuFragment's list from its first page. Online, it resets page and
 * firstPage to 1, sets loading and fetches index 0. Offline, it toasts not_network, stops the
 * refresh indicator and shows the footer, and it hides the list behind noNetLayout only when the
 * renshengganwuFragment setting is empty.
 */
package com.weldavex.fragment.channel;

import android.view.View;

import com.weldavex.R;
import com.weldavex.utils.StringUtils;

import org.apache.http.NameValuePair;

class RenshengganwuRefreshTask implements Runnable {
    final RenshengganwuFragment fragment;

    RenshengganwuRefreshTask(RenshengganwuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.getBaseActivity().isNetworkConnected()) {
            this.fragment.page = 1;
            this.fragment.firstPage = 1;
            this.fragment.loading = true;
            // page is 1 at this point, so page - 1 always asks getLizhiUrl for index 0.
            this.fragment.fetchPage(this.fragment.getLizhiUrl(this.fragment.channelName, this.fragment.page - 1), true, this.fragment.mWeb, new NameValuePair[0]);
        } else {
            this.fragment.getBaseActivity().showToast(this.fragment.getString(R.string.not_network));
            String cache = this.fragment.getBaseActivity().loadSetting("renshengganwuFragment");
            this.fragment.refreshLayout.setRefreshing(false);
            this.fragment.newsListView.setFooterVisible(true);
            // nothing cached: show the no-network view instead of the list
            if (StringUtils.isEmpty(cache)) {
                this.fragment.refreshLayout.setVisibility(View.GONE);
                this.fragment.noNetLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
