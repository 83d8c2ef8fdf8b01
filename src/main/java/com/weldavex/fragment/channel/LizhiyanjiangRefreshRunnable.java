package com.weldavex.fragment.channel;

import android.view.View;
import com.weldavex.R;
import com.weldavex.utils.StringUtils;

import org.apache.http.NameValuePair;

/**
 * Refreshes the list from the first page through requestPage when the network is connected;
 * offline it shows a not-network toast, stops the refresh layout's spinner and makes the footer
 * visible.
 */
class LizhiyanjiangRefreshRunnable
    implements Runnable
{

    LizhiyanjiangRefreshRunnable(LizhiyanjiangFragment lizhiyanjiangfragment)
    {
        super();
        fragment = lizhiyanjiangfragment;
    }

    @Override
    public void run()
    {
        if(fragment.getBaseActivity().isNetworkConnected())
        {
            LizhiyanjiangFragment lizhiyanjiangfragment = fragment;
            lizhiyanjiangfragment.page = 1;
            fragment.startPage = 1;
            // Paging is reset before the request so later load-more taps count from page 1 again.
            fragment.loading = true;
            LizhiyanjiangFragment lizhiyanjiangfragment1 = fragment;
            // page was just set to 1, so index 0 is requested.
            String s = lizhiyanjiangfragment1.getLizhiUrl(fragment.category, fragment.page - 1);
            boolean flag = fragment.webMode;
            NameValuePair anamevaluepair[] = new NameValuePair[0];
            lizhiyanjiangfragment1.requestPage(s, true, flag, anamevaluepair);
        } else
        {
            fragment.getBaseActivity().showToast(fragment.getString(R.string.not_network));
            String s1 = fragment.getBaseActivity().loadSetting("lizhiyanjiangFragment");
            fragment.refreshLayout.setRefreshing(false);
            fragment.listView.setFooterVisible(true);
            // If nothing is saved under lizhiyanjiangFragment, the refresh layout is hidden and
            // the no-network layout shown; a saved value leaves the list on screen.
            if(StringUtils.isEmpty(s1))
            {
                fragment.refreshLayout.setVisibility(View.GONE);
                fragment.noNetLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    final LizhiyanjiangFragment fragment;
}
