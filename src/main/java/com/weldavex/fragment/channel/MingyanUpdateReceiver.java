/*
 * Broadcast receiver that keeps a strong reference to its fragment while registered. It ignores
 * the context and does no filtering, so every intent that arrives reaches the fragment unchanged.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards each received intent to the fragment's onCollectChanged.
 */
class MingyanUpdateReceiver extends BroadcastReceiver {

  final LizhimingyanFragment_ fragment;

  MingyanUpdateReceiver(LizhimingyanFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    fragment.onCollectChanged(intent);
  }
}
