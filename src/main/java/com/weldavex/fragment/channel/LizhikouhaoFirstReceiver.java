/*
 * Hands each received broadcast intent straight to the fragment's onCollectChanged, which decides
 * what the intent means; the context argument is ignored.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LizhikouhaoFirstReceiver extends BroadcastReceiver {

    final LizhikouhaoFragment_ fragment;

    LizhikouhaoFirstReceiver(LizhikouhaoFragment_ lizhikouhaoFragment_) {
        this.fragment = lizhikouhaoFragment_;
    }

    public void onReceive(Context context, Intent intent) {
        this.fragment.onCollectChanged(intent);
    }
}
