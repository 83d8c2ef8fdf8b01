package com.weldavex.fragment;

import android.view.View;

/**
 * Ignores the view and coordinates; every call to onPhotoTap finishes the hosting activity.
 */
class ImageDetailTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {
    final ImageDetailFragment fragment;

    ImageDetailTapListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        fragment.getActivity().finish();
    }
}
