/*
 * Ends a footer load-more that could not run because there was no network: it shows the
 * not-network toast, marks the list as having no more items and completes load-more.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class LizhikouhaoNetworkErrorRunnable implements Runnable {

    /**
     * The footer listener that posted this runnable, used only to reach its fragment.
     */
    final LizhikouhaoFooterClickListener listener;

    LizhikouhaoNetworkErrorRunnable(LizhikouhaoFooterClickListener lizhikouhaoFooterClickListener) {
        this.listener = lizhikouhaoFooterClickListener;
    }

    public void run() {
        this.listener.fragment.getBaseActivity().showToast(this.listener.fragment.getString(R.string.not_network));
        this.listener.fragment.listView.setHasMore(false);
        this.listener.fragment.listView.onLoadMoreComplete();
    }
}
