/*
 * Turns any click on the view it is attached to into a reload call on the fragment, whichever view
 * was clicked.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class LizhigushiActionClickListener implements View.OnClickListener {

    final LizhigushiFragment_ fragment;

    LizhigushiActionClickListener(LizhigushiFragment_ lizhigushiFragment_) {
        this.fragment = lizhigushiFragment_;
    }

    public void onClick(View view) {
        this.fragment.reload();
    }
}
