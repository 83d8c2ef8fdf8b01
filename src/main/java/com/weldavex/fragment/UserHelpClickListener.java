/*
 * Click listener that ignores the clicked view and calls openHelp on the UserFragment_ it holds.
 */
package com.weldavex.fragment;

import android.view.View;

class UserHelpClickListener  implements View.OnClickListener {
    final UserFragment_ fragment;
    UserHelpClickListener(UserFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openHelp();
    }
}
