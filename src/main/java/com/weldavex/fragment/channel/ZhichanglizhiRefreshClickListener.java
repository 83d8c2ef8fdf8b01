/*
 * Click handler that ignores the clicked view and calls the fragment's reloadPage each time it
 * fires.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class ZhichanglizhiRefreshClickListener implements View.OnClickListener {
    ZhichanglizhiRefreshClickListener(ZhichanglizhiFragment_ zhichanglizhiFragment_) {
        owner = zhichanglizhiFragment_;
    }

    /**
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View v) {
        owner.reloadPage();
    }

    final ZhichanglizhiFragment_ owner;
}
