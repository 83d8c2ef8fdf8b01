/*
 * Click listener that calls reloadData on its fragment for any click, whichever view was clicked.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class DianyingRefreshClickListener implements View.OnClickListener { final LizhidianyingFragment_ fragment;
	DianyingRefreshClickListener(LizhidianyingFragment_ fragment) { this.fragment = fragment; }
	@Override public void onClick(View view) { fragment.reloadData(); }
}
