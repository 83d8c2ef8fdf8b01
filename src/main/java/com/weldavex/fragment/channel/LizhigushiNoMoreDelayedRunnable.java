/*
 * Posted by the footer listener once page has caught up with pageCount; it shows the no-more
 * toast, turns off hasMore on the list and completes load-more.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class LizhigushiNoMoreDelayedRunnable implements Runnable {

    /**
     * The footer listener that posted this runnable, used only to reach its fragment's list and
     * strings.
     */
    final LizhigushiFooterClickListener listener;

    LizhigushiNoMoreDelayedRunnable(LizhigushiFooterClickListener lizhigushiFooterClickListener) {
        this.listener = lizhigushiFooterClickListener;
    }

    public void run() {
        this.listener.fragment.getBaseActivity().showToast(this.listener.fragment.getString(R.string.drop_down_list_footer_no_more_text));
        this.listener.fragment.listView.setHasMore(false);
        this.listener.fragment.listView.onLoadMoreComplete();
    }
}
