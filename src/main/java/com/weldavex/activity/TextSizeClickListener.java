package com.weldavex.activity;

import android.view.View;

class TextSizeClickListener implements View.OnClickListener {
    final TextSizeSelectActivity_ activity;

    TextSizeClickListener(TextSizeSelectActivity_ parm) {
        activity = parm;
    }

    /**
     * A click only calls selectVeryBigSize; the clicked view is not used.
     */
    @Override
    public void onClick(View v) {
        activity.selectVeryBigSize();
    }
}
