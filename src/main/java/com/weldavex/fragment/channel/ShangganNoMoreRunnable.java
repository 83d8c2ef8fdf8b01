/*
 * Makes the same no-more toast and list updates as ShangganNoMoreTask, but holds the
 * ShangganFragment directly, so no load-more listener is needed.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class ShangganNoMoreRunnable implements Runnable {
    final ShangganFragment fragment;

    ShangganNoMoreRunnable(ShangganFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.getBaseActivity().showToast(this.fragment.getString(R.string.drop_down_list_footer_no_more_text));
        this.fragment.newsListView.setHasMore(false);
        this.fragment.newsListView.onLoadMoreComplete();
    }
}
