/*
 * A runnable posted when the last page has already been requested; it shows the no-more toast,
 * turns off further paging on the list and ends load-more.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class GanenEndOfListTask
	implements Runnable
{

	final GanenNextPageListener listener;

	GanenEndOfListTask(GanenNextPageListener ganennextpagelistener)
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
