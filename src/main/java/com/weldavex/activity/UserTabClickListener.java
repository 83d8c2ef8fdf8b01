/*
 * Click handler that forwards each click to MainActivity_.showUserTab, whatever view was clicked.
 */
package com.weldavex.activity;

import android.view.View;

class UserTabClickListener implements android.view.View.OnClickListener {
	final MainActivity_ activity;

	UserTabClickListener(MainActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showUserTab();
	}
}
