/*
 * Cleans up around a channel item's move animation: onAnimationStart sets the activity's isMoving
 * flag, and onAnimationEnd removes the animated child from its parent, shows and refreshes one
 * adapter, drops the marked item from the other, then clears isMoving.
 */
package com.weldavex.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.weldavex.widget.DragGrid;

class ChannelAnimationListener implements Animation.AnimationListener {
	final ChannelActivity activity;

	private final ViewGroup parent;
	private final View child;
	private final GridView grid;

	ChannelAnimationListener(ChannelActivity parm, ViewGroup parm1, View parm2, GridView parm3) {
		activity = parm;
		parent = parm1;
		child = parm2;
		grid = parm3;
	}
	@Override
	public void onAnimationEnd(Animation arg0) {
		parent.removeView(child);
		// A DragGrid refreshes otherAdapter and trims userAdapter; any other GridView gets the
		// reverse.
		if (grid instanceof DragGrid) {

			activity.otherAdapter.setVisible(true);
			activity.otherAdapter.notifyDataSetChanged();
			activity.userAdapter.removeMarked();
		} else {
			activity.userAdapter.setVisible(true);
			activity.userAdapter.notifyDataSetChanged();
			activity.otherAdapter.removeMarked();
		}
		activity.isMoving = false;
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		activity.isMoving = true;
	}
}
