/*
 * Click handler whose only action is to call the fragment's resetList. The clicked view is
 * ignored, so one instance gives the same result for any view it is set on.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class WeirenchushiRefreshClickListener implements View.OnClickListener {
    WeirenchushiRefreshClickListener(WeirenchushiFragment_ weirenchushiFragment_) {
        owner = weirenchushiFragment_;
    }

    /**
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View v) {
        owner.resetList();
    }

    final WeirenchushiFragment_ owner;
}
