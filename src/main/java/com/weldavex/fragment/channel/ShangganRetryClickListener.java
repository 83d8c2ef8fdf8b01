/*
 * Click listener that calls resetAndReload on the stored ShangganFragment_ for every click,
 * whichever view was clicked.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class ShangganRetryClickListener implements View.OnClickListener {
    final ShangganFragment_ bashanggonglizhiFragment_;

    ShangganRetryClickListener(ShangganFragment_ bashanggonglizhiFragment) {
        this.bashanggonglizhiFragment_ = bashanggonglizhiFragment;
    }

    @Override
    public void onClick(View v) {
        this.bashanggonglizhiFragment_.resetAndReload();
    }
}
