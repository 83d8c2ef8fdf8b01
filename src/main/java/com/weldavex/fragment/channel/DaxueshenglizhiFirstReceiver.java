/*
 * Broadcast receiver that passes every intent it gets to the fragment's handleAutoLoadAction;
 * which actions arrive depends on the filter it is registered with.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DaxueshenglizhiFirstReceiver extends BroadcastReceiver {

    final DaxueshenglizhiFragment_ fragment;

    DaxueshenglizhiFirstReceiver(DaxueshenglizhiFragment_ daxueshenglizhiFragment_) {
        this.fragment = daxueshenglizhiFragment_;
    }

    public void onReceive(Context context, Intent intent) {
        this.fragment.handleAutoLoadAction(intent);
    }
}
