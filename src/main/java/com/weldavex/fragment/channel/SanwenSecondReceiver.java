/*
 * Broadcast receiver that passes each intent to the fragment's onNormalBroadcast, whereas
 * SanwenFirstReceiver calls onActionBroadcast. The context is unused.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SanwenSecondReceiver extends BroadcastReceiver {
   final JingdiansanwenFragment_ owner;

   SanwenSecondReceiver(JingdiansanwenFragment_ fragment) {
      this.owner = fragment;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      this.owner.onNormalBroadcast(intent);
   }
}
