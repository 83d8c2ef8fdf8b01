/*
 * Takes the fragment directly rather than a listener and, when run, shows the no-more toast,
 * disables further loading on the list and ends the current load-more.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class LizhikouhaoNoMoreRunnable implements Runnable {

    final LizhikouhaoFragment fragment;

    LizhikouhaoNoMoreRunnable(LizhikouhaoFragment lizhikouhaoFragment) {
        this.fragment = lizhikouhaoFragment;
    }

    public void run() {
        this.fragment.getBaseActivity().showToast(this.fragment.getString(R.string.drop_down_list_footer_no_more_text));
        this.fragment.listView.setHasMore(false);
        this.fragment.listView.onLoadMoreComplete();
    }
}
