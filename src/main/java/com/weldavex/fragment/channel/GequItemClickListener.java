/*
 * Item click listener that turns a tap on a list row into a call to the fragment's openDetail with
 * that row's position.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.AdapterView;

class GequItemClickListener implements AdapterView.OnItemClickListener { final LizhigequFragment_ fragment;
	GequItemClickListener(LizhigequFragment_ fragment) { this.fragment = fragment; }
	/**
	 * Only the adapter position is passed on; the view and the row id are dropped.
	 */
	@Override public void onItemClick(AdapterView adapterView, View view, int positionInAdapter, long itemId) { fragment.openDetail(positionInAdapter); }
}
