/*
 * A runnable posted when the channel has fewer than two pages; it shows the no-more toast,
 * disables further paging and ends the list's load-more state.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class GanenNoMoreTask
	implements Runnable
{

	final GanenNextPageListener listener;

	GanenNoMoreTask(GanenNextPageListener ganennextpagelistener)
	{
		listener = ganennextpagelistener;
	}

	@Override
	public void run()
	{
		listener.fragment.getBaseActivity().showToast(listener.fragment.getString(R.string.drop_down_list_footer_no_more_text));
		listener.fragment.listView.setHasMore(false);
		listener.fragment.listView.onLoadMoreComplete();
	}
}
