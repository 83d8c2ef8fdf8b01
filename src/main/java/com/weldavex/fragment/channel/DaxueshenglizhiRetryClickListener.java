/*
 * Each click, whatever view it comes from, goes to the fragment held since construction, which
 * must be non-null.
 */
package com.weldavex.fragment.channel;

import android.view.View;

/**
 * Retry button that restarts loading through reloadFromStart.
 */
class DaxueshenglizhiRetryClickListener implements View.OnClickListener {

  final DaxueshenglizhiFragment_ fragment;

  DaxueshenglizhiRetryClickListener(DaxueshenglizhiFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.reloadFromStart();
  }
}
