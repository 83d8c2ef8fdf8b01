/*
 * Click listener that ignores the clicked view and calls openCollectList on the UserFragment_ it
 * holds.
 */
package com.weldavex.fragment;

import android.view.View;

class UserCollectListClickListener  implements View.OnClickListener {
    final UserFragment_ fragment;
    UserCollectListClickListener(UserFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openCollectList();
    }
}
