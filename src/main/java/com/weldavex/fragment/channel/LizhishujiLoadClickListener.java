/*
 * Handles a tap on the load-more footer: it starts the footer loading, then either fetches the
 * next page or, after 2000 ms, ends loading with a no-more or no-network toast. It reads and
 * advances the fragment's page, startPage and totalPages fields.
 */
package com.weldavex.fragment.channel;

import android.os.Handler;
import android.view.View;

import org.apache.http.NameValuePair;

class LizhishujiLoadClickListener
    implements android.view.View.OnClickListener
{

    LizhishujiLoadClickListener(LizhishujiFragment lizhishujifragment)
    {
        super();
        fragment = lizhishujifragment;
    }

    @Override
    public void onClick(View view)
    {
        // Skips startLoadingMore when the footer is already loading.
        if(!fragment.listView.isLoadingMore())
            fragment.listView.startLoadingMore();
        if(fragment.getBaseActivity().isNetworkConnected())
        {
            // Fewer than two pages means nothing to append.
            if(fragment.totalPages < 2)
            {
                Handler handler4 = new Handler();
                Runnable runnable4 = new LizhishujiNoMoreRunnable(this);
                handler4.postDelayed(runnable4, 2000L);
            } else
            if(fragment.totalPages - fragment.page < 1)
            {
                Handler handler3 = new Handler();
                Runnable runnable3 = new LizhishujiNoMoreDelayedRunnable(this);
                handler3.postDelayed(runnable3, 2000L);
            } else
            {
                NameValuePair anamevaluepair[] = new NameValuePair[0];
                // Example: totalPages 5 and page 2 request index 3, then startPage becomes 2 and
                // page 3; the requested index falls as page rises.
                fragment.fetchPage(fragment.getLizhiUrl(fragment.category, fragment.totalPages - fragment.page), true, fragment.webMode, anamevaluepair);
                fragment.startPage = fragment.page;
                fragment.page = 1 + fragment.page;
            }
        } else
        {
            Handler handler = new Handler();
            Runnable runnable = new LizhishujiNoNetworkRunnable(this);
            handler.postDelayed(runnable, 2000L);
        }
    }

    final LizhishujiFragment fragment;
}
