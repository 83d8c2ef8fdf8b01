/*
 * Hands each received broadcast intent straight to the fragment's onAutoLoadChanged, which decides
 * what to do with it; the context argument is ignored.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LizhikouhaoSecondReceiver extends BroadcastReceiver {

    final LizhikouhaoFragment_ fragment;

    LizhikouhaoSecondReceiver(LizhikouhaoFragment_ lizhikouhaoFragment_) {
        this.fragment = lizhikouhaoFragment_;
    }

    public void onReceive(Context context, Intent intent) {
        this.fragment.onAutoLoadChanged(intent);
    }
}
