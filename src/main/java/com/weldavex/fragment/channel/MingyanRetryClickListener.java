/*
 * Holds the fragment it was created for, and every click, from whatever view, acts on that same
 * instance.
 */
package com.weldavex.fragment.channel;

import android.view.View;

/**
 * Retry button; calls resetLoading.
 */
class MingyanRetryClickListener implements View.OnClickListener {

  final LizhimingyanFragment_ fragment;

  MingyanRetryClickListener(LizhimingyanFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.resetLoading();
  }
}
