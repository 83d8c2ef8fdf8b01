/*
 * Hands each received broadcast intent straight to the fragment's onCollectChanged, which decides
 * what the intent means; the context argument is ignored.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LizhigushiFirstReceiver extends BroadcastReceiver {

    final LizhigushiFragment_ fragment;

    LizhigushiFirstReceiver(LizhigushiFragment_ lizhigushiFragment_) {
        this.fragment = lizhigushiFragment_;
    }

    public void onReceive(Context context, Intent intent) {
        this.fragment.onCollectChanged(intent);
    }
}
