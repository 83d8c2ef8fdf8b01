/*
 * Broadcast receiver that hands every intent it receives to the fragment's handleCollectAction,
 * while the first receiver calls handleAutoLoadAction instead.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DaxueshenglizhiSecondReceiver extends BroadcastReceiver {

    final DaxueshenglizhiFragment_ fragment;

    DaxueshenglizhiSecondReceiver(DaxueshenglizhiFragment_ daxueshenglizhiFragment_) {
        this.fragment = daxueshenglizhiFragment_;
    }

    public void onReceive(Context context, Intent intent) {
        this.fragment.handleCollectAction(intent);
    }
}
