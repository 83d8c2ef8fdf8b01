/*
 * Reloads the Jingdiansanwen list from page 1 when the network is up, passing the fragment's
 * current refreshing flag to loadPage. Offline it shows a short toast, stops the refresh indicator
 * and shows the list footer. The cached "JingdiansanwenFragment" setting then decides whether the
 * list stays or the no-network layout replaces it.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.Toast;

import com.weldavex.R;
import com.weldavex.utils.StringUtils;

class SanwenRefreshTask implements Runnable {
   final JingdiansanwenFragment owner;

   SanwenRefreshTask(JingdiansanwenFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public void run() {
      if(this.owner.getBaseActivity().isNetworkConnected()) {
         this.owner.page = 1;
         this.owner.loading = true;
         // Unlike the other refresh tasks, this one puts the page number itself (1) into the URL,
         // not page - 1.
         this.owner.loadPage(this.owner.getSanwenNetUrl("sanwen/", this.owner.page), this.owner.refreshing);
      } else {
         Toast.makeText(this.owner.getBaseActivity(), this.owner.getString(R.string.not_network), Toast.LENGTH_SHORT).show();
         String cache = this.owner.getBaseActivity().loadSetting("JingdiansanwenFragment");
         this.owner.refreshLayout.setRefreshing(false);
         this.owner.listView.setFooterVisible(true);
         // Nothing cached to show: switch to the no-network layout
         if(StringUtils.isEmpty(cache)) {
            this.owner.refreshLayout.setVisibility(View.GONE);
            this.owner.noNetLayout.setVisibility(View.VISIBLE);
         }

      }
   }
}
