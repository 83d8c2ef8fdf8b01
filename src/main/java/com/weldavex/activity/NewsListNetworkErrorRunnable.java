/*
 * Reaches the activity through the load-more listener, shows the not_network toast and ends the
 * loading state that the click turned on.
 */
package com.weldavex.activity;

import com.weldavex.R;

class NewsListNetworkErrorRunnable implements Runnable {
    final NewsListLoadMoreClickListener listener;

    NewsListNetworkErrorRunnable(NewsListLoadMoreClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.showToast(listener.activity.getString(R.string.not_network));
        listener.activity.listView.stopLoading();	// 正在加载 false
    }
}
