/*
 * Shows the no-more-items toast, marks the list as having no further pages and ends its load-more
 * state; it holds the fragment until it runs.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class DuanpianxiaoshuoNoMoreTask
	implements Runnable
{

	final DuanpianxiaoshuoFragment fragment;

	DuanpianxiaoshuoNoMoreTask(DuanpianxiaoshuoFragment duanpianxiaoshuofragment)
	{
		fragment = duanpianxiaoshuofragment;
	}

	@Override
	public void run()
	{
		fragment.getBaseActivity().showToast(fragment.getString(R.string.drop_down_list_footer_no_more_text));
		fragment.listView.setHasMore(false);
		fragment.listView.onLoadMoreComplete();
	}
}
