/*
 * A runnable posted by the next-page listener when no network is found; it shows the not-network
 * toast and ends the list's load-more state, leaving hasMore unchanged.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class DuanpianxiaoshuoNetworkErrorTask
	implements Runnable
{

	final DuanpianxiaoshuoNextPageListener listener;

	DuanpianxiaoshuoNetworkErrorTask(DuanpianxiaoshuoNextPageListener duanpianxiaoshuonextpagelistener)
	{
		listener = duanpianxiaoshuonextpagelistener;
	}

	@Override
	public void run()
	{
		listener.fragment.getBaseActivity().showToast(listener.fragment.getString(R.string.not_network));
		listener.fragment.listView.onLoadMoreComplete();
	}
}
