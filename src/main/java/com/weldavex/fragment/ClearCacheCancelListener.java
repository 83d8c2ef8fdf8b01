/*
 * Cancel button of the clear-cache dialog; it only closes the dialog and leaves the cache and the
 * fragment untouched.
 */
package com.weldavex.fragment;

import android.content.DialogInterface;

class ClearCacheCancelListener implements DialogInterface.OnClickListener
{
    final UserFragment fragment;

    ClearCacheCancelListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
