/*
 * Broadcast receiver that passes each intent to the fragment's onSettingBroadcast, whereas
 * YuduanFirstReceiver calls onActionBroadcast. The context is unused.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class YuduanSecondReceiver extends BroadcastReceiver {
   final JingdianyuduanFragment_ owner;

   YuduanSecondReceiver(JingdianyuduanFragment_ fragment) {
      this.owner = fragment;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      this.owner.onSettingBroadcast(intent);
   }
}
