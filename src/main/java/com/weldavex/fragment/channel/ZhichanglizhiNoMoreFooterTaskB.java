/*
 * Runnable that ZhichanglizhiClickListener posts when totalPages minus page is below 1. Through
 * the listener's owner, it shows the no-more footer text, clears has-more and finishes load-more.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class ZhichanglizhiNoMoreFooterTaskB implements Runnable {
    ZhichanglizhiNoMoreFooterTaskB(ZhichanglizhiClickListener owner) {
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

    final ZhichanglizhiClickListener owner;
}
