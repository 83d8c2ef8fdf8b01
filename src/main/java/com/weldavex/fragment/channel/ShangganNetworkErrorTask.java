/*
 * Posted by ShangganLoadMoreClickListener when there is no network connection. Via the listener's
 * fragment it toasts the not_network text, sets hasMore to false and completes the load-more
 * state.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class ShangganNetworkErrorTask implements Runnable {
    final ShangganLoadMoreClickListener owner;

    ShangganNetworkErrorTask(ShangganLoadMoreClickListener onClickListener) {
        this.owner = onClickListener;
    }

    @Override
    public void run() {
        this.owner.fragment.getBaseActivity().showToast(this.owner.fragment.getString(R.string.not_network));
        this.owner.fragment.newsListView.setHasMore(false);
        this.owner.fragment.newsListView.onLoadMoreComplete();
    }
}
