/*
 * Reloads the list from its first page when the network is connected; without a network it shows a
 * not-network toast, stops the swipe-refresh spinner and makes the footer visible.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import com.weldavex.R;
import com.weldavex.utils.StringUtils;

import org.apache.http.NameValuePair;

class LizhiwenzhangRefreshRunnable
    implements Runnable
{

    LizhiwenzhangRefreshRunnable(LizhiwenzhangFragment lizhiwenzhangfragment)
    {
        super();
        fragment = lizhiwenzhangfragment;
    }

    @Override
    public void run()
    {
        if(fragment.getBaseActivity().isNetworkConnected())
        {
            LizhiwenzhangFragment lizhiwenzhangfragment = fragment;
            lizhiwenzhangfragment.page = 1;
            fragment.startPage = 1;
            // Paging is reset before the fetch so later load-more taps start counting from page 1.
            fragment.loading = true;
            LizhiwenzhangFragment lizhiwenzhangfragment1 = fragment;
            // page was just set to 1, so this requests index 0.
            String s = lizhiwenzhangfragment1.getLizhiUrl(fragment.category, fragment.page - 1);
            boolean flag = fragment.webMode;
            NameValuePair anamevaluepair[] = new NameValuePair[0];
            lizhiwenzhangfragment1.fetchPage(s, true, flag, anamevaluepair);
        } else
        {
            fragment.getBaseActivity().showToast(fragment.getString(R.string.not_network));
            String s1 = fragment.getBaseActivity().loadSetting("lizhiwenzhangFragment");
            fragment.swipeRefresh.setRefreshing(false);
            fragment.listView.setFooterVisible(true);
            // When nothing is saved under lizhiwenzhangFragment the swipe-refresh view is hidden
            // and the no-network layout shown; otherwise the list stays visible.
            if(StringUtils.isEmpty(s1))
            {
                fragment.swipeRefresh.setVisibility(View.GONE);
                fragment.noNetLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    final LizhiwenzhangFragment fragment;
}
