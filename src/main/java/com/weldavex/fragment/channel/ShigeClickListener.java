/*
 * Load-more click handler. It starts the list's loading state, then either requests the next page
 * or posts a runnable that closes loading with a message after 2000 ms. The choice depends on
 * totalPages and page, and this handler advances page after each request.
 */
package com.weldavex.fragment.channel;

import android.os.Handler;
import android.view.View;

import org.apache.http.NameValuePair;

class ShigeClickListener implements View.OnClickListener {

  final LizhishigeFragment fragment;

  ShigeClickListener(LizhishigeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Begins load-more only when it isn't already running, so a second click doesn't restart it.
    if(!fragment.listView.isLoadingMore()){
    	fragment.listView.onLoadMoreBegin();
    }
    
    if (fragment.getBaseActivity().isNetworkConnected()) {
            	// totalPages below 2 means a single page at most. When page reaches totalPages
            	// (for example 3 and 3), the end runnable runs instead.
            	if(fragment.totalPages<2){
            		//没有了，不需要加载直接显示已加载完毕           
            		   new Handler().postDelayed(new ShigeNoMoreRunnable(this),2000);
                       
            	}else if((fragment.totalPages-fragment.page)<1){
            		//加载完毕
            		new Handler().postDelayed(new ShigeEndRunnable(this),2000);    
            	}else{            		
            		
            		// Requests index totalPages minus page, passing the firstPage flag. With
            		// totalPages 3 and page 1 this asks for index 2, then currentPage becomes 1
            		// and page becomes 2.
            		fragment.loadWithNetworkCheck(fragment.getLizhiUrl(fragment.channelName, fragment.totalPages-fragment.page),true,fragment.firstPage,new NameValuePair[0]);
                    fragment.currentPage=fragment.page;
            		fragment.page++;
            		
            	}
    	
    } else {
    	 new Handler().postDelayed(new ShigeNoNetworkRunnable(this),2000);        
    
    }
  }
}
