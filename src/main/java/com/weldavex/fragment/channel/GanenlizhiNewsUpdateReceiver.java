/*
 * Broadcast receiver that passes each received intent straight to the fragment's onActionUpdate;
 * the context argument goes unused and nothing else happens here.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GanenlizhiNewsUpdateReceiver extends BroadcastReceiver {
  final GanenlizhiFragment_ fragment;

  GanenlizhiNewsUpdateReceiver(GanenlizhiFragment_ fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    this.fragment.onActionUpdate(intent);
  }
}
