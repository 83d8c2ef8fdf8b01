/*
 * Handles a load-more click on the Jingdianyuduan list. It first starts the list's load-more state
 * if that is not already running. It then either requests the next page or, two seconds later,
 * ends loading with a message. Page bookkeeping lives on the fragment: page counts pages already
 * requested, and page3 keeps the value used for the last request.
 */
package com.weldavex.fragment.channel;

import android.os.Handler;
import android.view.View;

import org.apache.http.NameValuePair;

class YuduanPagingListener implements View.OnClickListener {
   final JingdianyuduanFragment owner;

   YuduanPagingListener(JingdianyuduanFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public void onClick(View view) {
      if(!this.owner.listView.isLoadingMore()) {
         this.owner.listView.startLoadMore();
      }

      if(this.owner.getBaseActivity().isNetworkConnected()) {
         // Example: with totalPages 5 and page 2, the offset is 3, after which page3 becomes 2 and
         // page 3. Once page reaches 5, the difference is 0 and the second branch runs.
         if(this.owner.totalPages < 2) {
            (new Handler()).postDelayed(new YuduanNoMoreDelayedTask(this), 2000L);
         } else if(this.owner.totalPages - this.owner.page < 1) {
            (new Handler()).postDelayed(new YuduanNoMoreDelayedAltTask(this), 2000L);
         } else {
            // Further pages are requested counting down from totalPages
            String url = this.owner.getLizhiUrl(this.owner.channelKey, this.owner.totalPages - this.owner.page);
            NameValuePair[] pairs = new NameValuePair[0];
            this.owner.fetchPage(url, true, this.owner.firstLoad, pairs);
            this.owner.page3 = this.owner.page;
            this.owner.page++;
         }
      } else {
         (new Handler()).postDelayed(new YuduanNoNetworkTask(this), 2000L);
      }

   }
}
