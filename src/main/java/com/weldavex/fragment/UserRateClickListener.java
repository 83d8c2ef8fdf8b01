/*
 * Click listener that ignores the clicked view and calls openMarketRate on the UserFragment_ it
 * holds.
 */
package com.weldavex.fragment;

import android.view.View;

class UserRateClickListener  implements View.OnClickListener {
    final UserFragment_ fragment;
    UserRateClickListener(UserFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openMarketRate();
    }
}
