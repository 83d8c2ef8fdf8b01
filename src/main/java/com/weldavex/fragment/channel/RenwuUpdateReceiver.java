/*
 * Passes each intent it receives, unchanged and unfiltered, to the fragment's onCollectBroadcast.
 * The context is ignored.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RenwuUpdateReceiver extends BroadcastReceiver {

  final LizhirenwuFragment_ fragment;

  RenwuUpdateReceiver(LizhirenwuFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    fragment.onCollectBroadcast(intent);
  }
}
