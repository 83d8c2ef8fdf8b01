/*
 * Posted by MingrenScrollListener when no network is connected; it shows the no-network toast,
 * sets has-more to false and stops the loading footer.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class MingrenNetworkErrorDelay
  implements Runnable
{
  final MingrenScrollListener owner;

  MingrenNetworkErrorDelay(MingrenScrollListener owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    this.owner.fragment.getBaseActivity().showToast(this.owner.fragment.getString(R.string.not_network));
    this.owner.fragment.listView.setHasMore(false);
    this.owner.fragment.listView.stopLoadingMore();
  }
}
