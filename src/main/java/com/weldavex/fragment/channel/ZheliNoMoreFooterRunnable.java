/*
 * Runnable that holds the fragment itself rather than a listener. It shows the no-more footer text
 * as a toast, clears has-more, then finishes load-more.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class ZheliNoMoreFooterRunnable implements Runnable {
    ZheliNoMoreFooterRunnable(ZheliFragment zheliFragment) {
        owner = zheliFragment;
    }

    /**
     * @see Runnable#run()
     */
    @Override
    public void run() {
        owner.getBaseActivity().showToast(owner.getString(R.string.drop_down_list_footer_no_more_text));
        owner.listView.setHasMore(false);
        owner.listView.finishLoadMore();
    }

    final ZheliFragment owner;
}
