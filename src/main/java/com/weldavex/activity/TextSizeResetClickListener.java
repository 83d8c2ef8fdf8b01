package com.weldavex.activity;

import android.view.View;

class TextSizeResetClickListener implements View.OnClickListener {
    final TextSizeSelectActivity_ activity;

    TextSizeResetClickListener(TextSizeSelectActivity_ parm) {
        activity = parm;
    }

    /**
     * A click only calls selectNormalSize; the clicked view is not used.
     */
    @Override
    public void onClick(View v) {
        activity.selectNormalSize();
    }
}
