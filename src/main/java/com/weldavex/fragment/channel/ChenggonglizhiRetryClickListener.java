/*
 * Click handler that calls the fragment's reloadFromStart on every click, ignoring which view was
 * clicked.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class ChenggonglizhiRetryClickListener implements View.OnClickListener {

  final ChenggonglizhiFragment_ fragment;

  ChenggonglizhiRetryClickListener(ChenggonglizhiFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.reloadFromStart();
  }
}
