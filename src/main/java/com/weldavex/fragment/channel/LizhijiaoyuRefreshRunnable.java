/*
 * Restarts the list from the first page when the network is up; otherwise it reports the missing
 * network and checks whether anything is stored under its settings key.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import com.weldavex.R;
import com.weldavex.utils.StringUtils;

import org.apache.http.NameValuePair;

class LizhijiaoyuRefreshRunnable implements Runnable {

    final LizhijiaoyuFragment fragment;

    LizhijiaoyuRefreshRunnable(LizhijiaoyuFragment lizhijiaoyuFragment) {
        this.fragment = lizhijiaoyuFragment;
    }

    public void run() {
        if (this.fragment.getBaseActivity().isNetworkConnected()) {
            // page and firstPage both go back to 1 and the fetch uses page - 1, so a refresh
            // requests index 0; loading is set before the request starts.
            this.fragment.page = 1;
            this.fragment.firstPage = 1;
            this.fragment.loading = true;
            this.fragment.fetchPage(this.fragment.getLizhiUrl(this.fragment.category, this.fragment.page - 1), true, this.fragment.webMode, new NameValuePair[0]);
            return;
        }
        this.fragment.getBaseActivity().showToast(this.fragment.getString(R.string.not_network));
        String cached = this.fragment.getBaseActivity().loadSetting("lizhijiaoyuFragment");
        // Offline path: stops the refresh indicator and shows the footer whether or not a cached
        // value exists.
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.listView.setFooterVisible(true);
        // With no cached value, the list area is hidden and the no-network layout is shown in its
        // place.
        if (StringUtils.isEmpty(cached)) {
            this.fragment.refreshLayout.setVisibility(View.GONE);
            this.fragment.noNetLayout.setVisibility(View.VISIBLE);
        }
    }
}
