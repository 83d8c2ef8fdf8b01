/*
 * Click handler that ignores the clicked view and calls the Zheli fragment's resetList every time
 * it fires.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class ZheliRefreshClickListener implements View.OnClickListener {
    ZheliRefreshClickListener(ZheliFragment_ zheliFragment_) {
        owner = zheliFragment_;
    }

    /**
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View v) {
        owner.resetList();
    }

    final ZheliFragment_ owner;
}
