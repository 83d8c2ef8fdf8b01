/*
 * Refreshes the list from the first page when the network is up; otherwise it reports no network,
 * stops the refresh spinner and shows the footer.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import com.weldavex.R;
import com.weldavex.utils.StringUtils;

import org.apache.http.NameValuePair;

class LizhishujiRefreshRunnable
    implements Runnable
{

    LizhishujiRefreshRunnable(LizhishujiFragment lizhishujifragment)
    {
        super();
        fragment = lizhishujifragment;
    }

    @Override
    public void run()
    {
        if(fragment.getBaseActivity().isNetworkConnected())
        {
            LizhishujiFragment lizhishujifragment = fragment;
            lizhishujifragment.page = 1;
            fragment.startPage = 1;
            // Paging is reset before the fetch so later load-more taps count from page 1 again.
            fragment.loading = true;
            LizhishujiFragment lizhishujifragment1 = fragment;
            // page is 1 here, so index 0 is requested.
            String s = lizhishujifragment1.getLizhiUrl(fragment.category, fragment.page - 1);
            boolean flag = fragment.webMode;
            NameValuePair anamevaluepair[] = new NameValuePair[0];
            lizhishujifragment1.fetchPage(s, true, flag, anamevaluepair);
        } else
        {
            fragment.getBaseActivity().showToast(fragment.getString(R.string.not_network));
            String s1 = fragment.getBaseActivity().loadSetting("lizhishujiFragment");
            fragment.swipeRefresh.setRefreshing(false);
            fragment.listView.setFooterVisible(true);
            // With no saved value under lizhishujiFragment the list is hidden and the no-network
            // layout shown; a saved value leaves the list in place.
            if(StringUtils.isEmpty(s1))
            {
                fragment.swipeRefresh.setVisibility(View.GONE);
                fragment.noNetLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    final LizhishujiFragment fragment;
}
