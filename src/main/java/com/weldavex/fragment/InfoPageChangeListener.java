package com.weldavex.fragment;

import android.support.v4.view.ViewPager;

/**
 * Selecting a channel page marks its tab in the row above the pager.
 */
class InfoPageChangeListener implements ViewPager.OnPageChangeListener {
	final InfoFragment fragment;

	InfoPageChangeListener(InfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		fragment.selectColumn(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
