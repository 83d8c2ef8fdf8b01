/*
 * Posted by RenshengganwuLoadMoreClickListener when maxPage is below 2, that is, at most one page.
 * It toasts the no-more text, sets hasMore to false and ends the load-more state.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class RenshengganwuNoMoreTask implements Runnable {
    final RenshengganwuLoadMoreClickListener owner;

    RenshengganwuNoMoreTask(RenshengganwuLoadMoreClickListener onClickListener) {
        this.owner = onClickListener;
    }

    @Override
    public void run() {
        this.owner.fragment.getBaseActivity().showToast(this.owner.fragment.getString(R.string.drop_down_list_footer_no_more_text));
        this.owner.fragment.newsListView.setHasMore(false);
        this.owner.fragment.newsListView.onLoadMoreComplete();
    }
}
