/*
 * Runnable that ZheliClickListener posts when totalPages minus page is below 1. Through the
 * listener's owner, it shows the no-more text, clears has-more and finishes load-more.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class ZheliNoMoreFooterTaskB implements Runnable {
    ZheliNoMoreFooterTaskB(ZheliClickListener owner) {
        this.owner = owner;
    }

    /**
     * @see Runnable#run()
     */
    @Override
    public void run() {
        owner.owner.getBaseActivity().showToast(owner.owner.getString(R.string.drop_down_list_footer_no_more_text));
        owner.owner.listView.setHasMore(false);
        owner.owner.listView.finishLoadMore();
    }

    final ZheliClickListener owner;
}
