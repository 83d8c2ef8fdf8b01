/*
 * Posted with a 2-second delay by the load-more click listener when offline; it shows the
 * not-network toast, then also marks the list as having no more and ends loading.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class GaosanlizhiDelayedNoNetworkRunnable implements Runnable {
  final GaosanlizhiLoadMoreClickListener parent;

  GaosanlizhiDelayedNoNetworkRunnable(GaosanlizhiLoadMoreClickListener parent)
  {
    this.parent = parent;
  }

  @Override
  public void run()
  {
    this.parent.fragment.getBaseActivity().showToast(this.parent.fragment.getString(R.string.not_network));
    this.parent.fragment.listView.setHasMore(false);
    this.parent.fragment.listView.finishLoadingMore();
  }
}
