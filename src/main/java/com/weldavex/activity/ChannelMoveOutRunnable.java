/*
 * Hands a channel item to moveItem, using the other grid's last visible cell as the end point. It
 * then marks the item's old position removed in userAdapter and saves selected value "0" through
 * ChannelManager.
 */
package com.weldavex.activity;

import android.widget.ImageView;

import com.weldavex.App;
import com.weldavex.bean.ChannelItem;
import com.weldavex.bean.ChannelManager;

class ChannelMoveOutRunnable implements Runnable {

	final ChannelActivity activity;
	private final ImageView view;
	private final int[] location;
	private final ChannelItem item;
	private final int position;

	ChannelMoveOutRunnable(ChannelActivity param, ImageView parm1, int[] parm2, ChannelItem parm3, int parm4) {
		activity = param;
		view = parm1;
		location = parm2;
		item = parm3;
		position = parm4;
	}

	public void run() {
		try {
			int[] arrayOfInt = new int[2];
			// Last minus first visible position indexes the attached children, so this picks the
			// last visible cell; for example, first 0 and last 5 give child 5.
			activity.otherGridView.getChildAt(activity.otherGridView.getLastVisiblePosition() - activity.otherGridView.getFirstVisiblePosition()).getLocationInWindow(arrayOfInt);
			activity.moveItem(view, location, arrayOfInt, item, activity.userGridView);
			activity.userAdapter.markRemoved(position);
			ChannelManager.getInstance(App.getInstance().getDatabase()).updateSelected(item, "0");
		} catch (Exception localException) {
			// If any step throws, the steps after it are skipped and nothing is reported.
			;
		}
	}
}
