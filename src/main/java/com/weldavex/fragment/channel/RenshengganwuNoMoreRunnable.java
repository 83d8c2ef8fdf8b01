/*
 * Makes the same toast and list updates as RenshengganwuNoMoreTask, but holds the
 * RenshengganwuFragment directly rather than through a load-more listener, so it can be posted
 * without one.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class RenshengganwuNoMoreRunnable implements Runnable {
    final RenshengganwuFragment fragment;

    RenshengganwuNoMoreRunnable(RenshengganwuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.getBaseActivity().showToast(this.fragment.getString(R.string.drop_down_list_footer_no_more_text));
        this.fragment.newsListView.setHasMore(false);
        this.fragment.newsListView.onLoadMoreComplete();
    }
}
