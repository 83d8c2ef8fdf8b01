/*
 * Handles a load-more click on the Jingdianyulu list. It first starts the list's load-more state
 * if that is not already running. It then either requests the next page through requestPage with
 * the fragment's webMode, or ends loading with a message two seconds later. The fragment keeps the
 * paging state: page counts pages already requested, and defaultPage keeps the value used for the
 * last request.
 */
package com.weldavex.fragment.channel;

import android.os.Handler;
import android.view.View;

import org.apache.http.NameValuePair;

class YuluPagingListener implements View.OnClickListener {
   final JingdianyuluFragment owner;

   YuluPagingListener(JingdianyuluFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public void onClick(View view) {
      if(!this.owner.listView.isLoadingMore()) {
         this.owner.listView.startLoadMore();
      }

      if(this.owner.getBaseActivity().isNetworkConnected()) {
         // Example: with totalPages 4 and page 3, the offset is 1, after which defaultPage becomes
         // 3 and page 4. The next click finds 4 - 4 = 0 and takes the second branch.
         if(this.owner.totalPages < 2) {
            (new Handler()).postDelayed(new YuluNoMoreDelayedTask(this), 2000L);
         } else if(this.owner.totalPages - this.owner.page < 1) {
            (new Handler()).postDelayed(new YuluNoMoreDelayedAltTask(this), 2000L);
         } else {
            // Further pages are requested counting down from totalPages
            String url = this.owner.getLizhiUrl(this.owner.channelKey, this.owner.totalPages - this.owner.page);
            NameValuePair[] pairs = new NameValuePair[0];
            this.owner.requestPage(url, true, this.owner.webMode, pairs);
            this.owner.defaultPage = this.owner.page;
            this.owner.page++;
         }
      } else {
         (new Handler()).postDelayed(new YuluNoNetworkTask(this), 2000L);
      }

   }
}
