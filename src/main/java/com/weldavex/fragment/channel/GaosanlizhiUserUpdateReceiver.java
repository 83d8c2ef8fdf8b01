/*
 * Broadcast receiver that passes each received intent to the fragment's onAutoLoadBroadcast; the
 * context argument is not used.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GaosanlizhiUserUpdateReceiver extends BroadcastReceiver {
  final GaosanlizhiFragment_ fragment;

  GaosanlizhiUserUpdateReceiver(GaosanlizhiFragment_ fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    this.fragment.onAutoLoadBroadcast(intent);
  }
}
