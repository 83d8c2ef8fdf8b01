/*
 * Turns any click on the view it is attached to into a reload call on the fragment, whichever view
 * was clicked.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class LizhijiaoyuActionClickListener implements View.OnClickListener {

    final LizhijiaoyuFragment_ fragment;

    LizhijiaoyuActionClickListener(LizhijiaoyuFragment_ lizhijiaoyuFragment_) {
        this.fragment = lizhijiaoyuFragment_;
    }

    public void onClick(View view) {
        this.fragment.reload();
    }
}
