/*
 * Click listener that ignores the clicked view and calls downloadCook on the UserFragment_ it
 * holds.
 */
package com.weldavex.fragment;

import android.view.View;

class UserCookDownloadClickListener  implements View.OnClickListener {
    final UserFragment_ fragment;
    UserCookDownloadClickListener(UserFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.downloadCook();
    }
}
