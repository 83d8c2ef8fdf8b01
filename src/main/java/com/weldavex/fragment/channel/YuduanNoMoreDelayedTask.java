/*
 * Posted by YuduanPagingListener two seconds after a load-more click when totalPages is below 2.
 * It shows the no-more-items toast, clears has-more and ends the load-more state.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class YuduanNoMoreDelayedTask implements Runnable {
   final YuduanPagingListener holder;

   YuduanNoMoreDelayedTask(YuduanPagingListener listener) {
      this.holder = listener;
   }

   @Override
   public void run() {
      this.holder.owner.getBaseActivity().showToast(this.holder.owner.getString(R.string.drop_down_list_footer_no_more_text));
      this.holder.owner.listView.setHasMore(false);
      this.holder.owner.listView.onLoadMoreComplete();
   }
}
