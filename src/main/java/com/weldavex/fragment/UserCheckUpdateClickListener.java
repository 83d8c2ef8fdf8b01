/*
 * Click listener that ignores the clicked view and calls checkUpdate on the UserFragment_ it
 * holds.
 */
package com.weldavex.fragment;

import android.view.View;

class UserCheckUpdateClickListener  implements View.OnClickListener {
    final UserFragment_ fragment;
    UserCheckUpdateClickListener(UserFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.checkUpdate();
    }
}
