/*
 * Runnable that ZhichanglizhiClickListener posts when offline. Through the listener's owner, it
 * shows the not_network toast, clears the list's has-more flag and ends load-more.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class ZhichanglizhiNetworkErrorTask implements Runnable {
    ZhichanglizhiNetworkErrorTask(ZhichanglizhiClickListener owner) {
        this.owner = owner;
    }

    /**
     * @see Runnable#run()
     */
    @Override
    public void run() {
        owner.owner.getBaseActivity().showToast(owner.owner.getString(R.string.not_network));
        owner.owner.listView.setHasMore(false);
        owner.owner.listView.finishLoadMore();
    }

    final ZhichanglizhiClickListener owner;
}
