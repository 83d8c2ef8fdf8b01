/*
 * Click listener that ignores the clicked view and calls downloadSmile on the UserFragment_ it
 * holds.
 */
package com.weldavex.fragment;

import android.view.View;

class UserSmileDownloadClickListener  implements View.OnClickListener {
    final UserFragment_ fragment;
    UserSmileDownloadClickListener(UserFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.downloadSmile();
    }
}
