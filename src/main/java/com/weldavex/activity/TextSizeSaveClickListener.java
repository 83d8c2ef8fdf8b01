package com.weldavex.activity;

import android.view.View;

class TextSizeSaveClickListener implements View.OnClickListener {
    final TextSizeSelectActivity_ activity;

    TextSizeSaveClickListener(TextSizeSelectActivity_ parm) {
        activity = parm;
    }

    /**
     * A click only calls selectMiddleSize; the clicked view is not used.
     */
    @Override
    public void onClick(View v) {
        activity.selectMiddleSize();
    }
}
