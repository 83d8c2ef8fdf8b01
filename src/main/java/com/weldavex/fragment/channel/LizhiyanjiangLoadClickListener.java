/*
 * Handles a tap on the load-more footer: it starts the footer loading, then requests the next page
 * through requestPage or, after 2000 ms, ends loading with a no-more or no-network toast. Paging
 * state sits in the fragment's page, startPage and totalPages fields, which this listener reads
 * and advances.
 */
package com.weldavex.fragment.channel;

import android.os.Handler;
import android.view.View;

import org.apache.http.NameValuePair;

class LizhiyanjiangLoadClickListener
    implements android.view.View.OnClickListener
{

    LizhiyanjiangLoadClickListener(LizhiyanjiangFragment lizhiyanjiangfragment)
    {
        super();
        fragment = lizhiyanjiangfragment;
    }

    @Override
    public void onClick(View view)
    {
        // The footer is started only if it is not already loading.
        if(!fragment.listView.isLoadingMore())
            fragment.listView.startLoadingMore();
        if(fragment.getBaseActivity().isNetworkConnected())
        {
            // Fewer than two pages leaves nothing to append.
            if(fragment.totalPages < 2)
            {
                Handler handler4 = new Handler();
                Runnable runnable4 = new LizhiyanjiangNoMoreRunnable(this);
                handler4.postDelayed(runnable4, 2000L);
            } else
            if(fragment.totalPages - fragment.page < 1)
            {
                Handler handler3 = new Handler();
                Runnable runnable3 = new LizhiyanjiangNoMoreDelayedRunnable(this);
                handler3.postDelayed(runnable3, 2000L);
            } else
            {
                NameValuePair anamevaluepair[] = new NameValuePair[0];
                // Example: totalPages 3 and page 1 request index 2, then startPage becomes 1 and
                // page 2; the next tap requests index 1.
                fragment.requestPage(fragment.getLizhiUrl(fragment.category, fragment.totalPages - fragment.page), true, fragment.webMode, anamevaluepair);
                fragment.startPage = fragment.page;
                fragment.page = 1 + fragment.page;
            }
        } else
        {
            Handler handler = new Handler();
            Runnable runnable = new LizhiyanjiangNoNetworkRunnable(this);
            handler.postDelayed(runnable, 2000L);
        }
    }

    final LizhiyanjiangFragment fragment;
}
