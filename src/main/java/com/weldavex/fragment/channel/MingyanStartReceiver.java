/*
 * Broadcast receiver tied to one fragment instance. The context argument is unused and the intent
 * is handed on exactly as received, so the receiver adds no filtering of its own.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards each received intent to the fragment's onAutoLoadChanged.
 */
class MingyanStartReceiver extends BroadcastReceiver {

  final LizhimingyanFragment_ fragment;

  MingyanStartReceiver(LizhimingyanFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    fragment.onAutoLoadChanged(intent);
  }
}
