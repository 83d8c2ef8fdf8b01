/*
 * When online, reloads the list from its first page. When offline, it shows the not_network toast
 * and stops the refresh spinner. If the saved "weirenchushiFragment" setting is also empty, it
 * hides the list and shows noNetLayout.
 */
package com.weldavex.fragment.channel;

import android.view.View;

import com.weldavex.R;
import com.weldavex.utils.StringUtils;

import org.apache.http.NameValuePair;

class WeirenchushiRefreshTask implements Runnable {
    WeirenchushiRefreshTask(WeirenchushiFragment weirenchushiFragment) {
        owner = weirenchushiFragment;
    }

    @Override
    public void run() {
        if (owner.getBaseActivity().isNetworkConnected()) {
            // Page and firstPage both go back to 1, so the request below uses index page - 1 = 0.
            owner.page = 1;
            owner.firstPage = 1;
            owner.loadingFirst = true;
            owner.loadPage(owner.getLizhiUrl(owner.channelName, owner.page - 1), true, owner.extended, new NameValuePair[0]);
        } else {
            owner.getBaseActivity().showToast(owner.getString(R.string.not_network));
            String s = owner.getBaseActivity().loadSetting("weirenchushiFragment");
            owner.refreshLayout.setRefreshing(false);
            // The footer is made visible again whether or not a saved setting exists.
            owner.listView.setFooterVisible(true);

            // Only an empty saved setting swaps the refresh layout for noNetLayout. A non-empty
            // one leaves the current list in view.
            if (StringUtils.isEmpty(s)) {
                owner.refreshLayout.setVisibility(View.GONE);
                owner.noNetLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    final WeirenchushiFragment owner;
}
