/*
 * Reloads the novel list from page 1 when a network is present. Otherwise it toasts, stops the
 * swipe spinner and shows the list footer, and if nothing is cached it hides the list in favour of
 * the no-network layout.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.Toast;

import com.weldavex.R;
import com.weldavex.utils.StringUtils;

class DuanpianxiaoshuoReloadTask
	implements Runnable
{

	final DuanpianxiaoshuoFragment fragment;

	DuanpianxiaoshuoReloadTask(DuanpianxiaoshuoFragment duanpianxiaoshuofragment)
	{
		fragment = duanpianxiaoshuofragment;
	}

	@Override
	public void run()
	{
		boolean flag = fragment.getBaseActivity().isNetworkConnected();
		if (flag)
		{
			fragment.page = 1;
			fragment.isLoadingFirstPage = true;
			String s = fragment.getSanwenNetUrl("novel/", fragment.page);
			fragment.requestPage(s, fragment.forceRefresh);
		} else
		{
			Toast.makeText(fragment.getBaseActivity(), fragment.getString(R.string.not_network), Toast.LENGTH_SHORT).show();
			String s1 = fragment.getBaseActivity().loadSetting("DuanpianxiaoshuoFragment");
			fragment.swipeRefresh.setRefreshing(false);
			fragment.listView.setFooterVisible(true);
			// An empty or missing cache under this key means nothing can be shown offline, so the
			// retry layout replaces the list.
			if (StringUtils.isEmpty(s1))
			{
				fragment.swipeRefresh.setVisibility(View.GONE);
				fragment.noNetLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
