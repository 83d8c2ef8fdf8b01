/*
 * Restarts the Jingdianyulu list from the first page when the network is up, resetting page and
 * defaultPage to 1 and setting awaitingRefresh. Offline it shows a toast, stops the refresh
 * indicator and shows the footer. It switches to the no-network layout when the saved
 * "jingdianyuluFragment" setting is empty.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import com.weldavex.R;
import com.weldavex.utils.StringUtils;

import org.apache.http.NameValuePair;

class YuluRefreshTask implements Runnable {
   final JingdianyuluFragment owner;

   YuluRefreshTask(JingdianyuluFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public void run() {
      if(this.owner.getBaseActivity().isNetworkConnected()) {
         this.owner.page = 1;
         this.owner.defaultPage = 1;
         this.owner.awaitingRefresh = true;
         // The offset is page - 1 = 0. YuluPagingListener then derives later offsets from
         // totalPages and page, so the reset restarts that sequence.
         String url = this.owner.getLizhiUrl(this.owner.channelKey, this.owner.page - 1);
         NameValuePair[] pairs = new NameValuePair[0];
         this.owner.requestPage(url, true, this.owner.webMode, pairs);
      } else {
         this.owner.getBaseActivity().showToast(this.owner.getString(R.string.not_network));
         String cache = this.owner.getBaseActivity().loadSetting("jingdianyuluFragment");
         this.owner.refreshLayout.setRefreshing(false);
         this.owner.listView.setFooterVisible(true);
         if(StringUtils.isEmpty(cache)) {
            this.owner.refreshLayout.setVisibility(View.GONE);
            this.owner.noNetLayout.setVisibility(View.VISIBLE);
         }

      }
   }
}
