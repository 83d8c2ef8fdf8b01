/*
 * Passes the position of a tapped list row to the fragment's openItem; the clicked view and row id
 * are not used, so position alone picks the item.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.AdapterView;

class LizhigushiItemClickListener implements AdapterView.OnItemClickListener {

    final LizhigushiFragment_ fragment;

    LizhigushiItemClickListener(LizhigushiFragment_ lizhigushiFragment_) {
        this.fragment = lizhigushiFragment_;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.fragment.openItem(position);
    }
}
