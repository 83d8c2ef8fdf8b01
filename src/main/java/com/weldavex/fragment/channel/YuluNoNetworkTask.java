/*
 * Posted by YuluPagingListener two seconds after a load-more click made without network. It toasts
 * the no-network text, clears has-more and ends the load-more state.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class YuluNoNetworkTask implements Runnable {
   final YuluPagingListener holder;

   YuluNoNetworkTask(YuluPagingListener listener) {
      this.holder = listener;
   }

   @Override
   public void run() {
      this.holder.owner.getBaseActivity().showToast(this.holder.owner.getString(R.string.not_network));
      this.holder.owner.listView.setHasMore(false);
      this.holder.owner.listView.onLoadMoreComplete();
   }
}
