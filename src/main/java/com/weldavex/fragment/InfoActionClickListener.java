/*
 * Click handler that forwards any click to the fragment's openSearch, whichever view was clicked.
 */
package com.weldavex.fragment;

import android.view.View;

class InfoActionClickListener implements View.OnClickListener
{
    final InfoFragment_ fragment;

    InfoActionClickListener(InfoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openSearch();
    }
}
