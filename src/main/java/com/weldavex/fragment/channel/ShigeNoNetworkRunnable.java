/*
 * Posted 2000 ms after a load-more click made offline. It shows the no-network toast, disables
 * further load-more and ends the current one.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class ShigeNoNetworkRunnable implements Runnable {

  final ShigeClickListener owner;

  ShigeNoNetworkRunnable(ShigeClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.fragment.getBaseActivity().showToast(owner.fragment.getString(R.string.not_network));
    owner.fragment.listView.setHasMore(false);
    owner.fragment.listView.onLoadMoreComplete();
  }
}
