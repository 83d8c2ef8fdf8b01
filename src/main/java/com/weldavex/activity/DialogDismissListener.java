/*
 * Dialog button handler that dismisses the dialog it was clicked in, whichever button was pressed,
 * and does nothing more.
 */
package com.weldavex.activity;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    DialogDismissListener(MainActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        
    }
}
