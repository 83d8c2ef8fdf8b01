/*
 * Runnable that ZheliClickListener posts when offline. It reaches the fragment through the
 * listener's owner field, shows not_network, clears has-more and ends load-more.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class ZheliNetworkErrorTask implements Runnable {
    ZheliNetworkErrorTask(ZheliClickListener owner) {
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

    final ZheliClickListener owner;
}
