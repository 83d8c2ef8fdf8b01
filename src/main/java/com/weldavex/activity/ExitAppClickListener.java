/*
 * Click handler that calls MainActivity_.exitApp on every click, regardless of the view.
 */
package com.weldavex.activity;

import android.view.View;

class ExitAppClickListener implements android.view.View.OnClickListener {
	final MainActivity_ activity;

	ExitAppClickListener(MainActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.exitApp();
	}
}
