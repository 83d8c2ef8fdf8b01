/*
 * Posted by RenshengganwuLoadMoreClickListener when there is no network connection. Through that
 * listener's fragment it toasts the not_network text, sets hasMore to false and then completes the
 * list's load-more state.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class RenshengganwuNetworkErrorTask implements Runnable {
    final RenshengganwuLoadMoreClickListener renshengganwuLoadMoreClickListener;

    RenshengganwuNetworkErrorTask(RenshengganwuLoadMoreClickListener realOne) {
        this.renshengganwuLoadMoreClickListener = realOne;
    }

    @Override
    public void run() {
        this.renshengganwuLoadMoreClickListener.fragment.getBaseActivity().showToast(this.renshengganwuLoadMoreClickListener.fragment.getString(R.string.not_network));
        this.renshengganwuLoadMoreClickListener.fragment.newsListView.setHasMore(false);
        this.renshengganwuLoadMoreClickListener.fragment.newsListView.onLoadMoreComplete();
    }
}
