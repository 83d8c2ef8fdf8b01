/*
 * Each click, whatever view fires it, calls reloadData on the fragment given at construction.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class RenwuRetryClickListener implements View.OnClickListener {

  final LizhirenwuFragment_ fragment;

  RenwuRetryClickListener(LizhirenwuFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.reloadData();
  }
}
