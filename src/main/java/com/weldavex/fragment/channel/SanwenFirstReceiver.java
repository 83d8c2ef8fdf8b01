/*
 * Broadcast receiver that passes each received intent to the fragment's onActionBroadcast, which
 * decides what it means; the context argument is unused.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SanwenFirstReceiver extends BroadcastReceiver {
   final JingdiansanwenFragment_ owner;

   SanwenFirstReceiver(JingdiansanwenFragment_ fragment) {
      this.owner = fragment;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      this.owner.onActionBroadcast(intent);
   }
}
