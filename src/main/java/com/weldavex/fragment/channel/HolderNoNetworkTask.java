/*
 * Handles a load-more attempt made without network. It toasts the no-network text through the
 * listener's fragment, marks the list as having no more items and ends the load-more state.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class HolderNoNetworkTask implements Runnable {
   final ChenggonglizhiNextPageListener holder;

   HolderNoNetworkTask(ChenggonglizhiNextPageListener listener) {
      this.holder = listener;
   }

   @Override
   public void run() {
      this.holder.fragment.getBaseActivity().showToast(this.holder.fragment.getString(R.string.not_network));
      this.holder.fragment.listView.setHasMore(false);
      this.holder.fragment.listView.onLoadMoreComplete();
   }
}
