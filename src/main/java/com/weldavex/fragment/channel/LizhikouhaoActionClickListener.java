/*
 * Turns any click on the view it is attached to into a resetLoading call on the fragment,
 * whichever view was clicked.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class LizhikouhaoActionClickListener implements View.OnClickListener {

    final LizhikouhaoFragment_ fragment;

    LizhikouhaoActionClickListener(LizhikouhaoFragment_ lizhikouhaoFragment_) {
        this.fragment = lizhikouhaoFragment_;
    }

    public void onClick(View view) {
        this.fragment.resetLoading();
    }
}
