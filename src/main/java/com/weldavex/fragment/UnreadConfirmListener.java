/*
 * OK button of the up-to-date dialog: it sends the result unred to the host activity, which must
 * implement TextCallback, then dismisses the dialog.
 */
package com.weldavex.fragment;

import android.content.DialogInterface;

import com.weldavex.callback.TextCallback;

class UnreadConfirmListener implements DialogInterface.OnClickListener
{
    final UserFragment fragment;

    UnreadConfirmListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((TextCallback)fragment.getActivity()).onResult("unred");
        dialog.dismiss();
    }
}
