/*
 * Runnable that ends a load-more attempt when there is no further page. Through the listener's
 * fragment, it shows the no-more footer text as a toast, clears has-more and finishes load-more.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class ChannelNoMoreFooterTask implements Runnable {
    ChannelNoMoreFooterTask(WeirenchushiLoadMoreClickListener owner) {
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
