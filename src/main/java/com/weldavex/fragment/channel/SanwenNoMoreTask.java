/*
 * Runnable that toasts the no-more-items text, clears the list's has-more flag and ends its
 * load-more state, all on the fragment it was given.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class SanwenNoMoreTask implements Runnable {
   final JingdiansanwenFragment owner;

   SanwenNoMoreTask(JingdiansanwenFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public void run() {
      this.owner.getBaseActivity().showToast(this.owner.getString(R.string.drop_down_list_footer_no_more_text));
      this.owner.listView.setHasMore(false);
      this.owner.listView.onLoadMoreComplete();
   }
}
