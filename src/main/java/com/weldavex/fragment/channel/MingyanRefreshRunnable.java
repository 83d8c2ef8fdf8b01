/*
 * Refresh action. With network it resets paging and loads page index 0 again. Without network it
 * stops the refresh indicator, and it switches to the no-network layout only when nothing is
 * stored under the fragment's setting key.
 */
package com.weldavex.fragment.channel;

import android.view.View;

import com.weldavex.R;
import com.weldavex.utils.StringUtils;

import org.apache.http.NameValuePair;

class MingyanRefreshRunnable implements Runnable {

  final LizhimingyanFragment fragment;

  MingyanRefreshRunnable(LizhimingyanFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {

    if(fragment.getBaseActivity().isNetworkConnected()){
    	// Both counters are reset to 1 before the request so later load-more clicks count from the
    	// start. Here page-1 gives index 0.
    	fragment.page=1;
    	fragment.currentPage=1;
    	fragment.loading=true;
    	LizhimingyanFragment.callLoadWithNetworkCheck(fragment, fragment.getLizhiUrl(fragment.channelName, fragment.page-1),true,fragment.isWebMode,new NameValuePair[0]);
    	
    }else{
    	fragment.getBaseActivity().showToast(fragment.getString(R.string.not_network));
    	String lizhi = fragment.getBaseActivity().loadSetting("lizhimingyanFragment");
     	// The refresh indicator stops in both offline outcomes, whether or not the no-network
     	// layout replaces the list.
     	fragment.refreshLayout.setRefreshing(false);
        fragment.listView.setFooterVisible(true);
        // nothing cached to show: switch to the no-network view
        if( StringUtils.isEmpty(lizhi)){
          	fragment.refreshLayout.setVisibility(View.GONE);
       	    fragment.noNetLayout.setVisibility(View.VISIBLE);        		
        } 	
    }
  }
}
