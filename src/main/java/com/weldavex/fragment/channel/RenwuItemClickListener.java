/*
 * Passes only the row position to the fragment's onItemClick. The parent view, the clicked view
 * and the row id are ignored.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.AdapterView;

class RenwuItemClickListener implements AdapterView.OnItemClickListener {

  final LizhirenwuFragment_ fragment;

  RenwuItemClickListener(LizhirenwuFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    fragment.onItemClick(position);
  }
}
