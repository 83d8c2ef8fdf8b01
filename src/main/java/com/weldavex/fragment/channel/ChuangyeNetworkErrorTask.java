/*
 * Delayed task that ChuangyeLoadMoreListener posts when there is no network. It shows the
 * not_network toast, clears hasMore and ends the footer's loading state.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class ChuangyeNetworkErrorTask implements Runnable {
	final ChuangyeLoadMoreListener listener;
	ChuangyeNetworkErrorTask(ChuangyeLoadMoreListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.getBaseActivity().showToast(listener.fragment.getString(R.string.not_network));
		listener.fragment.listView.setHasMore(false);
		listener.fragment.listView.onLoadMoreComplete();
	}
}
