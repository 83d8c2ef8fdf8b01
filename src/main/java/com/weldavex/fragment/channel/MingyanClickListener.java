/*
 * Load-more click handler. It first puts the list into its loading state, then either requests the
 * next page or posts a runnable that ends loading with a message after 2000 ms. The choice depends
 * on the fragment's totalPages and page counters, which this handler advances after each request.
 */
package com.weldavex.fragment.channel;

import android.os.Handler;
import android.view.View;

import org.apache.http.NameValuePair;

class MingyanClickListener implements View.OnClickListener {

  final LizhimingyanFragment fragment;

  MingyanClickListener(LizhimingyanFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // The load-more state is begun only if it isn't already active, so a repeated click doesn't
    // restart it.
    if(!fragment.listView.isLoadingMore()){
    	fragment.listView.onLoadMoreBegin();
    }
    
    if (fragment.getBaseActivity().isNetworkConnected()) {
            	// With totalPages of 0 or 1 there is nothing past the first page. Once page
            	// reaches totalPages (for example 5 and 5), the end runnable is posted instead.
            	if(fragment.totalPages<2){
            		//没有了，不需要加载直接显示已加载完毕           
            		   new Handler().postDelayed(new MingyanNoMoreRunnable(this),2000);
                       
            	}else if((fragment.totalPages-fragment.page)<1){
            		//加载完毕
            		new Handler().postDelayed(new MingyanEndRunnable(this),2000);    
            	}else{            		
            		
            		// The page index is totalPages minus page. With totalPages 5 and page 2 this
            		// requests index 3, then currentPage becomes 2 and page becomes 3.
            		LizhimingyanFragment.callLoadWithNetworkCheck(fragment, fragment.getLizhiUrl(fragment.channelName, fragment.totalPages-fragment.page),true,fragment.isWebMode,new NameValuePair[0]);
                    fragment.currentPage=fragment.page;
            		fragment.page++;
            		
            	}
    	
    } else {
    	 new Handler().postDelayed(new MingyanNoNetworkRunnable(this),2000);        
    
    }
  }
}
