/*
 * Item click listener that turns a tap on a list row into a call to the fragment's openDetail with
 * that row's position.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.AdapterView;

class DianyingItemClickListener implements AdapterView.OnItemClickListener { final LizhidianyingFragment_ fragment;
	DianyingItemClickListener(LizhidianyingFragment_ fragment) { this.fragment = fragment; }
	/**
	 * Only the adapter position is passed on; the clicked view and the row id are dropped.
	 */
	@Override public void onItemClick(AdapterView adapterView, View view, int positionInAdapter, long itemId) { fragment.openDetail(positionInAdapter); }
}
