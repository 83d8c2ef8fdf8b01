/*
 * Hands each received broadcast intent straight to the fragment's onCollectChanged, which decides
 * what the intent means; the context argument is ignored.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LizhijiaoyuFirstReceiver extends BroadcastReceiver {

    final LizhijiaoyuFragment_ fragment;

    LizhijiaoyuFirstReceiver(LizhijiaoyuFragment_ lizhijiaoyuFragment_) {
        this.fragment = lizhijiaoyuFragment_;
    }

    public void onReceive(Context context, Intent intent) {
        this.fragment.onCollectChanged(intent);
    }
}
