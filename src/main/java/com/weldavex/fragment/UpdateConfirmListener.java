/*
 * Update button of the new-version dialog: it starts the download through startUpdateDownload,
 * which UserFragment_ posts to the main thread.
 */
package com.weldavex.fragment;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener
{
    final UserFragment fragment;

    UpdateConfirmListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startUpdateDownload();
    }
}
