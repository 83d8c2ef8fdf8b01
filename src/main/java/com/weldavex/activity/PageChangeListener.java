package com.weldavex.activity;

import android.support.v4.view.ViewPager;

import com.weldavex.R;

/**
 * Keeps the image pager's indicator on the shown page, e.g. "3/5" for the third of five images.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ImagePagerActivity activity;

    PageChangeListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.indicator.setText(activity.getString(R.string.viewpager_indicator, position + 1,
                activity.pager.getAdapter().getCount()));
    }
}
