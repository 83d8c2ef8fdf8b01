/*
 * When online, reloads the list from its first page. When offline, it shows the not_network toast
 * and stops the refresh spinner. If the saved "zheliFragment" setting is also empty, it replaces
 * the list with noNetLayout.
 */
package com.weldavex.fragment.channel;

import android.view.View;

import com.weldavex.R;
import com.weldavex.utils.StringUtils;

import org.apache.http.NameValuePair;

class ZheliRefreshTask implements Runnable {
    ZheliRefreshTask(ZheliFragment zheliFragment) {
        owner = zheliFragment;
    }

    @Override
    public void run() {
        if (owner.getBaseActivity().isNetworkConnected()) {
            // Page and firstPage go back to 1, and the request uses index page - 1 = 0.
            // ZheliClickListener then counts from page 1 on the next click.
            owner.page = 1;
            owner.firstPage = 1;
            owner.loadingFirst = true;
            owner.loadPage(owner.getLizhiUrl(owner.channelName, owner.page - 1), true, owner.extended, new NameValuePair[0]);
        } else {
            owner.getBaseActivity().showToast(owner.getString(R.string.not_network));
            String s = owner.getBaseActivity().loadSetting("zheliFragment");
            owner.refreshLayout.setRefreshing(false);
            owner.listView.setFooterVisible(true);

            // Only an empty saved setting hides the refresh layout. Otherwise the existing list
            // stays visible.
            if (StringUtils.isEmpty(s)) {
                owner.refreshLayout.setVisibility(View.GONE);
                owner.noNetLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    final ZheliFragment owner;
}
