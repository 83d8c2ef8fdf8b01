/*
 * Item click listener that forwards only the clicked position to the HomeFragment_'s onItemClick,
 * dropping the adapter view, row view and row id.
 */
package com.weldavex.fragment;

import android.view.View;
import android.widget.AdapterView;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment_ fragment;
    HomeItemClickListener(HomeFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.onItemClick(position);
    }
}
