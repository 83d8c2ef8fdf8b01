/*
 * Pager adapter that builds one ImageDetailFragment per entry of images, passing that entry's URL
 * string. FragmentStatePagerAdapter may destroy off-screen pages and rebuild them through getItem.
 */
package com.weldavex.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.weldavex.fragment.ImageDetailFragment;

class ImagePagerAdapter extends FragmentStatePagerAdapter {
    final ImagePagerActivity activity;

	public String[] images;

	public ImagePagerAdapter(ImagePagerActivity activity,FragmentManager fm, String[] images) {
        super(fm);
        this.activity = activity;
		this.images = images;
	}

	@Override
	public int getCount() {
		// A null array yields zero pages, so getItem is never asked for one.
		return images == null ? 0 : images.length;
	}

	@Override
	public Fragment getItem(int position) {
		String url = images[position];
		return ImageDetailFragment.newInstance(url);
	}
}
