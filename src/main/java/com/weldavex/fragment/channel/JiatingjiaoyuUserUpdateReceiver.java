/*
 * Broadcast receiver that passes each received intent to the fragment's onAutoLoadBroadcast; the
 * context argument is never used.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class JiatingjiaoyuUserUpdateReceiver extends BroadcastReceiver {
  final JiatingjiaoyuFragment_ fragment;

  JiatingjiaoyuUserUpdateReceiver(JiatingjiaoyuFragment_ fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    this.fragment.onAutoLoadBroadcast(intent);
  }
}
