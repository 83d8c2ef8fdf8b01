/*
 * Click listener that calls resetAndReload on the stored RenshengganwuFragment_ for every click,
 * whichever view was clicked; the view argument is not read.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class ChenggonglizhiRetryClickListener2 implements View.OnClickListener {
    final RenshengganwuFragment_ renshengganwuFragment_;

    ChenggonglizhiRetryClickListener2(RenshengganwuFragment_ renshengganwuFragment) {
        this.renshengganwuFragment_ = renshengganwuFragment;
    }

    @Override
    public void onClick(View v) {
        this.renshengganwuFragment_.resetAndReload();
    }
}
