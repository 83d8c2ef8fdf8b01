/*
 * Toasts the no-network text through the listener's fragment and ends the list's load-more state.
 * Unlike the similar tasks, it leaves the has-more flag as it was.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class NoNetworkToastTask implements Runnable {
   final JingdiansanwenLoadMoreClickListener holder;

   NoNetworkToastTask(JingdiansanwenLoadMoreClickListener listener) {
      this.holder = listener;
   }

   @Override
   public void run() {
      this.holder.fragment.getBaseActivity().showToast(this.holder.fragment.getString(R.string.not_network));
      this.holder.fragment.listView.onLoadMoreComplete();
   }
}
