/*
 * Posted by ShangganLoadMoreClickListener once page has reached maxPage. Via the listener's
 * fragment it toasts the no-more text, sets hasMore to false and ends loading; its body matches
 * ShangganNoMoreTask.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class ShangganNoMoreRetryTask implements Runnable {
    final ShangganLoadMoreClickListener owner;

    ShangganNoMoreRetryTask(ShangganLoadMoreClickListener onClickListener) {
        this.owner = onClickListener;
    }

    @Override
    public void run() {
        this.owner.fragment.getBaseActivity().showToast(this.owner.fragment.getString(R.string.drop_down_list_footer_no_more_text));
        this.owner.fragment.newsListView.setHasMore(false);
        this.owner.fragment.newsListView.onLoadMoreComplete();
    }
}
