/*
 * Reaches the fragment through the holder listener's owner, shows the not-network toast, then
 * clears hasMore and calls onLoadMoreComplete to close the list's load-more footer.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class DaxueshengNetworkErrorTask implements Runnable {
   final DaxueshengClickListener holder;

   DaxueshengNetworkErrorTask(DaxueshengClickListener listener) {
      this.holder = listener;
   }

   @Override
   public void run() {
      this.holder.owner.getBaseActivity().showToast(this.holder.owner.getString(R.string.not_network));
      // Offline also clears hasMore, so further load-more is not offered.
      this.holder.owner.listView.setHasMore(false);
      this.holder.owner.listView.onLoadMoreComplete();
   }
}
