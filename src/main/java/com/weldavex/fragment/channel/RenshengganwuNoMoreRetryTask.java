/*
 * Posted by RenshengganwuLoadMoreClickListener once page has caught up with maxPage. Through the
 * listener's fragment it toasts the no-more text, marks the list as having nothing more and ends
 * its load-more state; its body matches RenshengganwuNoMoreTask.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class RenshengganwuNoMoreRetryTask implements Runnable {
    final RenshengganwuLoadMoreClickListener renshengganwuLoadMoreClickListener;

    RenshengganwuNoMoreRetryTask(RenshengganwuLoadMoreClickListener onClickListener) {
        this.renshengganwuLoadMoreClickListener = onClickListener;
    }

    @Override
    public void run() {
        this.renshengganwuLoadMoreClickListener.fragment.getBaseActivity().showToast(this.renshengganwuLoadMoreClickListener.fragment.getString(R.string.drop_down_list_footer_no_more_text));
        this.renshengganwuLoadMoreClickListener.fragment.newsListView.setHasMore(false);
        this.renshengganwuLoadMoreClickListener.fragment.newsListView.onLoadMoreComplete();
    }
}
