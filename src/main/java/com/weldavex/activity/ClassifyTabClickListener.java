/*
 * Click handler that forwards every click to MainActivity_.showClassifyTab, whatever view was
 * clicked.
 */
package com.weldavex.activity;

import android.view.View;

class ClassifyTabClickListener implements android.view.View.OnClickListener {
	final MainActivity_ activity;

	ClassifyTabClickListener(MainActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showClassifyTab();
	}
}
