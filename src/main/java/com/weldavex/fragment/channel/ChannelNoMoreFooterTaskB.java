/*
 * Does the same steps, in the same order, as ChannelNoMoreFooterTask. Through the listener's
 * fragment, it shows the no-more footer text as a toast, sets has-more to false and finishes
 * load-more.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class ChannelNoMoreFooterTaskB implements Runnable {
    ChannelNoMoreFooterTaskB(WeirenchushiLoadMoreClickListener owner) {
        this.owner = owner;
    }

    /**
     * @see Runnable#run()
     */
    @Override
    public void run() {
        owner.fragment.getBaseActivity().showToast(
                owner.fragment.getString(R.string.drop_down_list_footer_no_more_text));
        owner.fragment.listView.setHasMore(false);
        owner.fragment.listView.finishLoadMore();
    }

    final WeirenchushiLoadMoreClickListener owner;
}
