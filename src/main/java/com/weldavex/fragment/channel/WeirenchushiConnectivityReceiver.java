/*
 * BroadcastReceiver that ignores the context and passes each received intent, unchanged, to the
 * owning fragment's onAutoLoadAction, which decides what to do with it.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WeirenchushiConnectivityReceiver extends BroadcastReceiver {
    WeirenchushiConnectivityReceiver(WeirenchushiFragment_ weirenchushiFragment_) {
        owner = weirenchushiFragment_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.onAutoLoadAction(intent);
    }

    final WeirenchushiFragment_ owner;
}
