/*
 * Posted once page has reached totalPages. It shows the no-more toast, turns off further loading
 * on the list and ends its load-more state.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class MingyanEndRunnable implements Runnable {

  final MingyanClickListener owner;

  MingyanEndRunnable(MingyanClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.fragment.getBaseActivity().showToast(owner.fragment.getString(R.string.drop_down_list_footer_no_more_text));
    owner.fragment.listView.setHasMore(false);
    owner.fragment.listView.onLoadMoreComplete();
  }
}
