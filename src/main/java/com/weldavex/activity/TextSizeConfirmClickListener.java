package com.weldavex.activity;

import android.view.View;

class TextSizeConfirmClickListener implements View.OnClickListener {
    final TextSizeSelectActivity_ activity;

    TextSizeConfirmClickListener(TextSizeSelectActivity_ parm) {
        activity = parm;
    }

    /**
     * A click only calls selectBigSize; the clicked view is not used.
     */
    @Override
    public void onClick(View v) {
        activity.selectBigSize();
    }
}
