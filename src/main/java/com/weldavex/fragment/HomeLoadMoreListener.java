/*
 * Handles the load-more click on HomeFragment: starts load-more unless already loading, then
 * fetches the next page or, offline, posts HomeNetworkRetryRunnable after 2000 ms.
 */
package com.weldavex.fragment;

import android.os.Handler;
import android.view.View;

class HomeLoadMoreListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeLoadMoreListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.listView.isLoading()) {
            fragment.listView.startLoadMore();
        }
        if (fragment.getBaseActivity().isNetworkConnected()) {
            // With page 3, this loads page 4, then savedPage becomes 3 and page becomes 4.
            fragment.loadOrCache(fragment.getSanwenUrl("jingdiansanwen/", fragment.page + 1), true);
            fragment.savedPage = fragment.page;
            fragment.page++;
        } else {
            new Handler().postDelayed(new HomeNetworkRetryRunnable(this), 2000);
        }
    }
}
