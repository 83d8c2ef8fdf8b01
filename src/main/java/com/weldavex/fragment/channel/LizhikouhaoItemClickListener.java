/*
 * Passes the position of a tapped list row to the fragment's onItemClick; the clicked view and row
 * id are not used, so position alone picks the item.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.AdapterView;

class LizhikouhaoItemClickListener implements AdapterView.OnItemClickListener {

    final LizhikouhaoFragment_ fragment;

    LizhikouhaoItemClickListener(LizhikouhaoFragment_ lizhikouhaoFragment_) {
        this.fragment = lizhikouhaoFragment_;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.fragment.onItemClick(position);
    }
}
