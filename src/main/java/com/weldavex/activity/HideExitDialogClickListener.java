/*
 * Click handler that calls MainActivity_.hideExitDialog whenever the view it is attached to is
 * clicked.
 */
package com.weldavex.activity;

import android.view.View;

class HideExitDialogClickListener implements android.view.View.OnClickListener {
    final MainActivity_ activity;

    HideExitDialogClickListener(MainActivity_ activity) {
        this.activity =activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideExitDialog();
        
    }
}
