/*
 * Confirm button of the clear-cache dialog: it shows the fragment's progress dialog, then clears
 * the cache on a separate thread that dismisses the dialog when done.
 */
package com.weldavex.fragment;

import android.content.DialogInterface;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener
{
    final UserFragment fragment;

    ClearCacheConfirmListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.loadingDialog.show();
        new CacheClearThread(this).start();
    }
}
