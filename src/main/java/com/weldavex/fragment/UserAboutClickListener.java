/*
 * Click listener that ignores the clicked view and calls openAbout on the UserFragment_ it holds.
 */
package com.weldavex.fragment;

import android.view.View;

class UserAboutClickListener  implements View.OnClickListener {
    final UserFragment_ fragment;
    UserAboutClickListener(UserFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openAbout();
    }
}
