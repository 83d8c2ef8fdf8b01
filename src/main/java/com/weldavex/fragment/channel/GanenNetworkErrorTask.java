/*
 * A runnable posted after a failed network check; it shows the not-network toast, marks the list
 * as having no more pages and ends the load-more state.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class GanenNetworkErrorTask
	implements Runnable
{

	final GanenNextPageListener listener;

	GanenNetworkErrorTask(GanenNextPageListener ganennextpagelistener)
	{
		listener = ganennextpagelistener;
	}

	@Override
	public void run()
	{
		listener.fragment.getBaseActivity().showToast(listener.fragment.getString(R.string.not_network));
		listener.fragment.listView.setHasMore(false);
		listener.fragment.listView.onLoadMoreComplete();
	}
}
