package com.weldavex.fragment.channel;

import android.os.Handler;
import android.view.View;

import org.apache.http.NameValuePair;

/**
 * Click handler for load-more, only when online.
 */
class ChenggonglizhiNextPageListener implements View.OnClickListener
{
	final ChenggonglizhiFragment fragment;

	ChenggonglizhiNextPageListener(ChenggonglizhiFragment channelfragment)
	{
		fragment = channelfragment;
	}

	@Override
	public void onClick(View view)
	{
		if (!fragment.listView.isLoadingMore())
			fragment.listView.startLoadingMore();
		boolean flag = fragment.getBaseActivity().isNetworkConnected();
		// Fewer than 2 pages, or page at pageCount, end in a tip after 2 s. Otherwise, e.g.
		// pageCount 10 and page 3 request index 7.
		if (flag)
			if (fragment.pageCount < 2)
				(new Handler()).postDelayed(new FragmentNoMoreRunnable(this), 2000L);
			else
				if (fragment.pageCount - fragment.page < 1){
					// all pages have been loaded
					(new Handler()).postDelayed(new FragmentNoMoreTipRunnable(this), 2000L);
				}else{
					// pages are requested counting down from the last one
					fragment.loadWithNetworkCheck(
						fragment.getLizhiUrl(fragment.channelName, fragment.pageCount - fragment.page), true,
						fragment.openInWeb, new NameValuePair[0]);
					// firstPage keeps the previous page, and page moves one step on.
					fragment.firstPage = fragment.page;
					fragment.page = 1 + fragment.page;
				}
		else
			(new Handler()).postDelayed(new HolderNoNetworkTask(this), 2000L);
	}

}
