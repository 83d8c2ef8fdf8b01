/*
 * Click listener that calls resetToFirstPage on its fragment for any click, whichever view was
 * clicked.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class ChuangyeRefreshClickListener implements View.OnClickListener { final LizhichuangyeFragment_ fragment;
	ChuangyeRefreshClickListener(LizhichuangyeFragment_ fragment) { this.fragment = fragment; }
	@Override public void onClick(View view) { fragment.resetToFirstPage(); }
}
