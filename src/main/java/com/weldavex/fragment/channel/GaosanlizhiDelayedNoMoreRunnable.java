/*
 * Posted with a 2-second delay by the load-more click listener when totalPages is below 2; it
 * toasts no more items, marks the list exhausted and ends loading.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class GaosanlizhiDelayedNoMoreRunnable implements Runnable {
  final GaosanlizhiLoadMoreClickListener parent;

  GaosanlizhiDelayedNoMoreRunnable(GaosanlizhiLoadMoreClickListener parent)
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
