/*
 * Handles a load-more click. It starts the list's load-more state, then either posts a footer task
 * after 2000 ms or requests the next page through access$4300 and moves the counters forward.
 */
package com.weldavex.fragment.channel;

import android.os.Handler;
import android.view.View;

import org.apache.http.NameValuePair;

class ZhichanglizhiClickListener implements View.OnClickListener {
    ZhichanglizhiClickListener(ZhichanglizhiFragment owner) {
        this.owner = owner;
    }

    /**
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View v) {
        if (!owner.listView.isLoadingMore()) {
            owner.listView.startLoadMore();
        }
        if (owner.getBaseActivity().isNetworkConnected()) {
            // When totalPages is below 2 there is no second page to request.
            if(owner.totalPages < 2 ){
                new Handler().postDelayed(new ZhichanglizhiNoMoreFooterTask(this), 2000);
            }else{
                // Pages count down. With totalPages 3 and page 1 the URL index is 2, then 1. At
                // page 3 the difference is 0, and ZhichanglizhiNoMoreFooterTaskB runs.
                if((owner.totalPages - owner.page) < 1){
                    new Handler().postDelayed(new ZhichanglizhiNoMoreFooterTaskB(this), 2000);
                }  else {
                    ZhichanglizhiFragment.access$4300(owner, owner.getLizhiUrl(owner.channelKey, (owner.totalPages - owner.page)), true, owner.webMode, new NameValuePair[0]);
                    // currentPage keeps the page value from before the increment.
                    owner.currentPage = owner.page;
                    owner.page++;
                }

            }
        } else {
            new Handler().postDelayed(new ZhichanglizhiNetworkErrorTask(this), 2000);
        }
    }

    final ZhichanglizhiFragment owner;
}
