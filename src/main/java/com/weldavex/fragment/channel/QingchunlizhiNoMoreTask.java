/*
 * Ends a load-more attempt on a QingchunlizhiFragment. It shows the no-more text as a toast, marks
 * the list as having nothing further, then completes the list's load-more state.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class QingchunlizhiNoMoreTask implements Runnable {
    final QingchunlizhiFragment fragment;

    QingchunlizhiNoMoreTask(QingchunlizhiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.getBaseActivity().showToast(this.fragment.getString(R.string.drop_down_list_footer_no_more_text));
        this.fragment.listView.setHasMore(false);
        this.fragment.listView.onLoadMoreComplete();
    }
}
