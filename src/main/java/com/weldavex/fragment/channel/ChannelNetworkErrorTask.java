/*
 * Runnable for a load-more attempt that found no network. Through the listener's fragment, it
 * shows the not_network toast, clears the list's has-more flag and ends the list's load-more
 * state.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class ChannelNetworkErrorTask implements Runnable {
    ChannelNetworkErrorTask(WeirenchushiLoadMoreClickListener owner) {
        this.owner = owner;
    }

    /**
     * @see Runnable#run()
     */
    @Override
    public void run() {
        owner.fragment.getBaseActivity().showToast(
                owner.fragment.getString(R.string.not_network));
        owner.fragment.listView.setHasMore(false);
        owner.fragment.listView.finishLoadMore();
    }

    final WeirenchushiLoadMoreClickListener owner;
}
