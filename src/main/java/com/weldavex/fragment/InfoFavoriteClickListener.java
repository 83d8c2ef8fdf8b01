/*
 * Click handler that opens the fragment's collection list through openCollectList, whatever view
 * was clicked.
 */
package com.weldavex.fragment;

import android.view.View;

class InfoFavoriteClickListener implements View.OnClickListener
{
    final InfoFragment_ fragment;

    InfoFavoriteClickListener(InfoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openCollectList();
    }
}
