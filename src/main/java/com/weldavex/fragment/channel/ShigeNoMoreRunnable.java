/*
 * Posted 2000 ms after a load-more click when totalPages is below 2. It shows the no-more toast,
 * disables further loading and ends the load-more state.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class ShigeNoMoreRunnable implements Runnable {

  final ShigeClickListener owner;

  ShigeNoMoreRunnable(ShigeClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.fragment.getBaseActivity().showToast(owner.fragment.getString(R.string.drop_down_list_footer_no_more_text));
    owner.fragment.listView.setHasMore(false);
    owner.fragment.listView.onLoadMoreComplete();
  }
}
