/*
 * Click listener that ignores the clicked view and calls shareApp on the UserFragment_ it holds.
 */
package com.weldavex.fragment;

import android.view.View;

class UserShareClickListener  implements View.OnClickListener {
    final UserFragment_ fragment;
    UserShareClickListener(UserFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.shareApp();
    }
}
