/*
 * A click handler for the next page. It puts the list into load-more mode, then either requests
 * the following novel page or, without a network, posts an error task after 2 s.
 */
package com.weldavex.fragment.channel;

import android.os.Handler;
import android.view.View;

class DuanpianxiaoshuoNextPageListener
	implements android.view.View.OnClickListener
{

	final DuanpianxiaoshuoFragment fragment;

	DuanpianxiaoshuoNextPageListener(DuanpianxiaoshuoFragment duanpianxiaoshuofragment)
	{
		fragment = duanpianxiaoshuofragment;
	}

	@Override
	public void onClick(View view)
	{
		if (!fragment.listView.isLoadingMore())
			fragment.listView.startLoadingMore();
		boolean flag = fragment.getBaseActivity().isNetworkConnected();
		if (flag)
		{
			// This requests page + 1 and then advances page to match; e.g. page 3 requests 4 and
			// leaves startPage 3 and page 4.
			String s = fragment.getSanwenNetUrl("novel/", 1 + fragment.page);
			fragment.requestPage(s, fragment.forceRefresh);
			fragment.startPage = fragment.page;
			fragment.page = 1 + fragment.page;
		} else
		{
			(new Handler()).postDelayed(new DuanpianxiaoshuoNetworkErrorTask(this), 2000L);
		}
	}

}
