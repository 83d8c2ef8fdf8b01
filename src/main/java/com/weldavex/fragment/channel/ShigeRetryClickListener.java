/*
 * Each click, whatever view fires it, calls reloadData on the fragment given at construction.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class ShigeRetryClickListener implements View.OnClickListener {

  final LizhishigeFragment_ fragment;

  ShigeRetryClickListener(LizhishigeFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.reloadData();
  }
}
