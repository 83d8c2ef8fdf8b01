/*
 * Handles a load-more click. It starts the list's load-more state, then either posts a footer task
 * to run after 2000 ms or requests the next page and moves the page counters forward.
 */
package com.weldavex.fragment.channel;

import android.os.Handler;
import android.view.View;

import org.apache.http.NameValuePair;

class ZheliClickListener implements View.OnClickListener {
    ZheliClickListener(ZheliFragment zheliFragment) {
        owner = zheliFragment;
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
            // When totalPages is below 2 there is no second page to ask for.
            if(owner.totalPages < 2 ){
                new Handler().postDelayed(new ZheliNoMoreFooterTask(this), 2000);
            }else{
                // Pages are requested counting down. With totalPages 4 and page 1 the URL index is
                // 3, then 2. When page equals totalPages the difference is 0, and
                // ZheliNoMoreFooterTaskB runs.
                if((owner.totalPages - owner.page) < 1){
                    new Handler().postDelayed(new ZheliNoMoreFooterTaskB(this), 2000);
                }  else {
                    owner.loadPage(owner.getLizhiUrl(owner.channelName, (owner.totalPages - owner.page)), true, owner.extended, new NameValuePair[0]);
                    owner.firstPage = owner.page;
                    owner.page++;
                }

            }
        } else {
            new Handler().postDelayed(new ZheliNetworkErrorTask(this), 2000);
        }
    }

    final ZheliFragment owner;
}
