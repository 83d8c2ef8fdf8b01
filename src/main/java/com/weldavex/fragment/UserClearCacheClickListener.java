/*
 * Click listener that ignores the clicked view and calls confirmClearCache on the UserFragment_ it
 * holds.
 */
package com.weldavex.fragment;

import android.view.View;

class UserClearCacheClickListener  implements View.OnClickListener {
    final UserFragment_ fragment;
    UserClearCacheClickListener(UserFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.confirmClearCache();
    }
}
