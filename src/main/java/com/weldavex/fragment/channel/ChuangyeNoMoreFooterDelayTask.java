/*
 * Delayed task that the load-more listener posts once page has reached totalPages. It shows the
 * no-more-data toast, clears hasMore and ends the footer's loading state.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class ChuangyeNoMoreFooterDelayTask implements Runnable {
	final ChuangyeLoadMoreListener listener;
	ChuangyeNoMoreFooterDelayTask(ChuangyeLoadMoreListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.getBaseActivity().showToast(listener.fragment.getString(R.string.drop_down_list_footer_no_more_text));
		listener.fragment.listView.setHasMore(false);
		listener.fragment.listView.onLoadMoreComplete(); //获取到最后一页后…
	}
}
