/*
 * Runs a pull-to-refresh pass for the fragment. With a network it resets paging to the first page
 * and requests it. Without one it shows a no-network toast and stops the refresh spinner, and if
 * no cached copy is stored it swaps the list for the no-network layout.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import com.weldavex.R;
import com.weldavex.utils.StringUtils;

import org.apache.http.NameValuePair;

class DaxueshenglizhiRefreshTask implements Runnable {
   final DaxueshenglizhiFragment owner;

   DaxueshenglizhiRefreshTask(DaxueshenglizhiFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public void run() {
      if(this.owner.getBaseActivity().isNetworkConnected()) {
         this.owner.page = 1;
         this.owner.firstPage = 1;
         this.owner.loading = true;
         // page was just set to 1, so the URL is built for index 0.
         String url = this.owner.getLizhiUrl(this.owner.channelName, this.owner.page - 1);
         NameValuePair[] pairs = new NameValuePair[0];
         this.owner.requestPage(url, true, this.owner.openInWeb, pairs);
      } else {
         this.owner.getBaseActivity().showToast(this.owner.getString(R.string.not_network));
         String cache = this.owner.getBaseActivity().loadSetting("daxueshenglizhiFragment");
         this.owner.refreshLayout.setRefreshing(false);
         this.owner.listView.setFooterVisible(true);
         // An empty or missing cache under this key means nothing can be shown offline.
         if(StringUtils.isEmpty(cache)) {
            this.owner.refreshLayout.setVisibility(View.GONE);
            this.owner.noNetLayout.setVisibility(View.VISIBLE);
         }

      }
   }
}
