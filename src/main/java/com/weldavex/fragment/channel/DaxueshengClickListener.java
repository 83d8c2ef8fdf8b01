/*
 * Handles a load-more click. It starts the list's load-more state, then either posts a footer task
 * to run after 2000 ms or requests the next page and moves the page counters forward.
 */
package com.weldavex.fragment.channel;

import android.os.Handler;
import android.view.View;

import org.apache.http.NameValuePair;

class DaxueshengClickListener implements View.OnClickListener {
    DaxueshengClickListener(DaxueshenglizhiFragment daxueshenglizhiFragment) {
        owner = daxueshenglizhiFragment;
    }

    /**
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View v) {
        // A repeat click while a load is already running does not restart the load-more state.
        if (!owner.listView.isLoadingMore()) {
            owner.listView.startLoadMore();
        }
        if (owner.getBaseActivity().isNetworkConnected()) {
            if(owner.pageCount < 2 ){
                new Handler().postDelayed(new DaxueshengNoMoreFooterTask(this), 2000);
            }else{
                // Pages are requested counting down. With pageCount 5 and page 1 the URL index is
                // 4, then 3 on the next click. Once page reaches 5 the difference is 0, and the
                // no-more task runs instead.
                if((owner.pageCount - owner.page) < 1){
                    new Handler().postDelayed(new DaxueshengNoMoreFooterTaskB(this), 2000);
                }  else {
                    owner.loadWithNetworkCheck(owner.getLizhiUrl(owner.channelName, (owner.pageCount - owner.page)), true, owner.openInWeb, new NameValuePair[0]);
                    owner.firstPage = owner.page;
                    owner.page++;
                }

            }
        } else {
            new Handler().postDelayed(new DaxueshengNetworkErrorTask(this), 2000);
        }
    }

    final DaxueshenglizhiFragment owner;
}
