/*
 * Refreshes HomeFragment from page 1 when the network is connected. Offline, it shows a short
 * toast, stops the swipe refresh, shows the list footer, and swaps the list for the no-network
 * layout only if the HomeFragment setting loads as empty.
 */
package com.weldavex.fragment;

import android.view.View;
import android.widget.Toast;

import com.weldavex.R;
import com.weldavex.utils.StringUtils;

class HomeRefreshRunnable implements Runnable {
    final HomeFragment fragment;
    HomeRefreshRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getBaseActivity().isNetworkConnected()) {
            // page is reset before the URL is built, because getSanwenUrl is given fragment.page.
            fragment.page = 1;
            fragment.initialLoad = true;
            fragment.loadOrCache(fragment.getSanwenUrl("jingdiansanwen/", fragment.page), true);
        } else {
            Toast.makeText(fragment.getBaseActivity(), fragment.getString(R.string.not_network), Toast.LENGTH_SHORT).show();
            String readCache = fragment.getBaseActivity().loadSetting("HomeFragment");
            fragment.swipeContainer.setRefreshing(false);
            fragment.listView.setFooterVisible(true);
            if (StringUtils.isEmpty(readCache)) {
                fragment.swipeContainer.setVisibility(View.GONE);
                fragment.noNetLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
