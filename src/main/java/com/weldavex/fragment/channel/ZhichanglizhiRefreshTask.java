/*
 * When online, reloads the list from its first page through access$4300. When offline, it shows
 * not_network and stops the spinner. If the saved "zhichanglizhiFragment" setting is empty, it
 * replaces the list with emptyView.
 */
package com.weldavex.fragment.channel;

import android.view.View;

import com.weldavex.R;
import com.weldavex.utils.StringUtils;

import org.apache.http.NameValuePair;

class ZhichanglizhiRefreshTask implements Runnable {
    ZhichanglizhiRefreshTask(ZhichanglizhiFragment zhichanglizhiFragment) {
        owner = zhichanglizhiFragment;
    }

    @Override
    public void run() {
        if (owner.getBaseActivity().isNetworkConnected()) {
            owner.page = 1;
            // Page and currentPage go back to 1, so the request uses index page - 1 = 0. The next
            // load-more click then starts from page 1.
            owner.currentPage = 1;
            owner.loading = true;
            ZhichanglizhiFragment.access$4300(owner, owner.getLizhiUrl(owner.channelKey, owner.page - 1), true,owner.webMode, new NameValuePair[0]);
        } else {
            owner.getBaseActivity().showToast(owner.getString(R.string.not_network));
            String s = owner.getBaseActivity().loadSetting("zhichanglizhiFragment");
            owner.refreshLayout.setRefreshing(false);
            owner.listView.setFooterVisible(true);

            // Only an empty saved setting hides the refresh layout. A non-empty one leaves the
            // current list showing.
            if (StringUtils.isEmpty(s)) {
                owner.refreshLayout.setVisibility(View.GONE);
                owner.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    final ZhichanglizhiFragment owner;
}
