/*
 * Later button of the new-version dialog; it only dismisses the dialog, so the new-version label
 * stays visible.
 */
package com.weldavex.fragment;

import android.content.DialogInterface;

class UpdateLaterListener implements DialogInterface.OnClickListener
{
    final UserFragment fragment;

    UpdateLaterListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
