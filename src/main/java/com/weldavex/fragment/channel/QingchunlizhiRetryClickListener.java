/*
 * Click listener that calls resetAndReload on the stored QingchunlizhiFragment_ for every click;
 * the clicked view is not examined.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class QingchunlizhiRetryClickListener implements View.OnClickListener {
    final QingchunlizhiFragment_ QingchunlizhiFragment_;

    QingchunlizhiRetryClickListener(QingchunlizhiFragment_ QingchunlizhiFragment) {
        this.QingchunlizhiFragment_ = QingchunlizhiFragment;
    }

    @Override
    public void onClick(View v) {
        this.QingchunlizhiFragment_.resetAndReload();
    }
}
