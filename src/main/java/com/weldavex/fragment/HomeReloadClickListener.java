/*
 * Click listener that ignores the clicked view and calls reloadFirstPage on the HomeFragment_ it
 * holds.
 */
package com.weldavex.fragment;

import android.view.View;

class HomeReloadClickListener  implements View.OnClickListener {
    final HomeFragment_ fragment;
    HomeReloadClickListener(HomeFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.reloadFirstPage();
    }
}
