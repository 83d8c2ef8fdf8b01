/*
 * Loads the next page when the list footer is clicked. After the network check it either posts one
 * of three delayed tips or sends one request. Pages are fetched counting down from totalPages.
 */
package com.weldavex.fragment.channel;

import android.os.Handler;
import android.view.View;

import org.apache.http.NameValuePair;

class GanenNextPageListener
	implements android.view.View.OnClickListener
{

	final GanenlizhiFragment fragment;

	GanenNextPageListener(GanenlizhiFragment ganenlizhifragment)
	{
		fragment = ganenlizhifragment;
	}

	@Override
	public void onClick(View view)
	{
		if (!fragment.listView.isLoadingMore())
			fragment.listView.startLoadingMore();
		boolean flag = fragment.getBaseActivity().isNetworkConnected();
		// A channel with fewer than 2 pages, or one where page has reached totalPages, ends in a
		// no-more tip after 2 s instead of a request.
		if (flag)
			if (fragment.totalPages < 2)
				(new Handler()).postDelayed(new GanenNoMoreTask(this), 2000L);
			else
			if (fragment.totalPages - fragment.page < 1)
			{
				(new Handler()).postDelayed(new GanenEndOfListTask(this), 2000L);
			} else
			{
				// With totalPages 10 and page 3 this requests index 7, then sets startPage to 3
				// and page to 4.
				fragment.requestPage(fragment.getLizhiUrl(fragment.channelName, fragment.totalPages - fragment.page), true, fragment.sortByNew, new NameValuePair[0]);
				fragment.startPage = fragment.page;
				fragment.page = 1 + fragment.page;
			}
		else
			(new Handler()).postDelayed(new GanenNetworkErrorTask(this), 2000L);
	}

}
