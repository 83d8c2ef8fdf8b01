/*
 * Click listener that ignores the clicked view and calls downloadHex on the UserFragment_ it
 * holds.
 */
package com.weldavex.fragment;

import android.view.View;

class UserHexDownloadClickListener  implements View.OnClickListener {
    final UserFragment_ fragment;
    UserHexDownloadClickListener(UserFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.downloadHex();
    }
}
