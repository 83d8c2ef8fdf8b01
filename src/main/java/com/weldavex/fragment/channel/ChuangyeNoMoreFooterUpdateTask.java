/*
 * Runnable that shows the no-more-data toast, clears hasMore and ends the load-more state. It
 * reaches the list through the fragment directly, not through a load-more listener.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class ChuangyeNoMoreFooterUpdateTask implements Runnable {
	final LizhichuangyeFragment fragment;
	ChuangyeNoMoreFooterUpdateTask(LizhichuangyeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.getBaseActivity().showToast(fragment.getString(R.string.drop_down_list_footer_no_more_text));
		fragment.listView.setHasMore(false);
		fragment.listView.onLoadMoreComplete(); //获取到最后一页后…
	}
}
