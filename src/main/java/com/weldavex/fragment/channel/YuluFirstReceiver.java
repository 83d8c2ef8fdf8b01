/*
 * Broadcast receiver that passes each received intent to the fragment's handleAutoLoadAction; the
 * context argument is unused.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class YuluFirstReceiver extends BroadcastReceiver {
   final JingdianyuluFragment_ owner;

   YuluFirstReceiver(JingdianyuluFragment_ fragment) {
      this.owner = fragment;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      this.owner.handleAutoLoadAction(intent);
   }
}
