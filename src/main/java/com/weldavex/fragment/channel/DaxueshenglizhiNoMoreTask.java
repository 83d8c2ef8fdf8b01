package com.weldavex.fragment.channel;

import com.weldavex.R;

/**
 * No-more steps for DaxueshenglizhiFragment: show the toast, call setHasMore(false), then end
 * the loading footer.
 */
class DaxueshenglizhiNoMoreTask implements Runnable {
	final DaxueshenglizhiFragment fragment;
	DaxueshenglizhiNoMoreTask(DaxueshenglizhiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.getBaseActivity().showToast(fragment.getString(R.string.drop_down_list_footer_no_more_text));
		fragment.listView.setHasMore(false);
		fragment.listView.onLoadMoreComplete(); //获取到最后一页后…
	}
}
