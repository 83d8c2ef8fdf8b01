/*
 * Click handler that forwards each click to MainActivity_.showHomeTab, whatever view was clicked.
 */
package com.weldavex.activity;

import android.view.View;

class HomeTabClickListener implements android.view.View.OnClickListener {
	final MainActivity_ activity;

	HomeTabClickListener(MainActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showHomeTab();
	}
}
