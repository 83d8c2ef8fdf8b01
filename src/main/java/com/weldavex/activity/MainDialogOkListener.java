/*
 * Dialog button handler that calls handleUpdateAction(2) for any button, never reading which or
 * dismissing the dialog itself.
 */
package com.weldavex.activity;

import android.content.DialogInterface;

class MainDialogOkListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogOkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.handleUpdateAction(2);
        
    }
}
