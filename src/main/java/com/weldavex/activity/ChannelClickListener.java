/*
 * Click listener that forwards every click to the activity's onButtonClick, ignoring which view
 * was clicked.
 */
package com.weldavex.activity;

import android.view.View;

class ChannelClickListener implements View.OnClickListener {
    final ChannelActivity_ activity;

    ChannelClickListener(ChannelActivity_ parm) {
        activity = parm;
    }
    @Override
    public void onClick(View v) {
        activity.onButtonClick();
    }
}
