/*
 * Click listener that ignores the clicked view and calls openCollect on the HomeFragment_ it
 * holds.
 */
package com.weldavex.fragment;

import android.view.View;

class HomeCollectClickListener  implements View.OnClickListener {
    final HomeFragment_ fragment;
    HomeCollectClickListener(HomeFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openCollect();
    }
}
