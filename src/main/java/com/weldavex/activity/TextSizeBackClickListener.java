package com.weldavex.activity;

import android.view.View;

class TextSizeBackClickListener implements View.OnClickListener {
    final TextSizeSelectActivity_ activity;

    TextSizeBackClickListener(TextSizeSelectActivity_ parm) {
        activity = parm;
    }

    /**
     * A click only calls closeSelf; the clicked view is not used.
     */
    @Override
    public void onClick(View v) {
        activity.closeSelf();
    }
}
