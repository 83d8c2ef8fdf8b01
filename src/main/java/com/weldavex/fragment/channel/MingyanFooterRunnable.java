/*
 * Works on the fragment directly. It shows the no-more toast, marks the list as having no more
 * items, then ends its load-more state, in that order.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class MingyanFooterRunnable implements Runnable {

  final LizhimingyanFragment fragment;

  MingyanFooterRunnable(LizhimingyanFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.getBaseActivity().showToast(fragment.getString(R.string.drop_down_list_footer_no_more_text));
    fragment.listView.setHasMore(false);
    fragment.listView.onLoadMoreComplete();
  }
}
