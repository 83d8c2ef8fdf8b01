/*
 * Posted with a 2-second delay by the load-more click listener once totalPages - page drops below
 * 1; it toasts no more items and ends loading on that listener's fragment.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class JiatingjiaoyuDelayedNoMoreCountRunnable implements Runnable {
  final JiatingjiaoyuLoadMoreClickListener parent;

  JiatingjiaoyuDelayedNoMoreCountRunnable(JiatingjiaoyuLoadMoreClickListener parent)
  {
    this.parent = parent;
  }

  @Override
  public void run()
  {
    this.parent.fragment.getBaseActivity().showToast(this.parent.fragment.getString(R.string.drop_down_list_footer_no_more_text));
    this.parent.fragment.listView.setHasMore(false);
    this.parent.fragment.listView.finishLoadingMore();
  }
}
