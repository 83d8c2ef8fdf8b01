/*
 * Click handler that forwards each click to MainActivity_.showInfoTab, whatever view was clicked.
 */
package com.weldavex.activity;

import android.view.View;

class InfoTabClickListener implements android.view.View.OnClickListener {
	final MainActivity_ activity;

	InfoTabClickListener(MainActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showInfoTab();
	}
}
