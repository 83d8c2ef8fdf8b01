/*
 * Forwards each broadcast it receives, with the intent unchanged, to the fragment's
 * handleCollectAction; the context argument is not used.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChenggonglizhiFirstReceiver extends BroadcastReceiver {

    /**
     * Set once at construction; every received intent is delivered to this fragment.
     */
    final ChenggonglizhiFragment_ fragment;

    ChenggonglizhiFirstReceiver(ChenggonglizhiFragment_ chenggonglizhiFragment_) {
        this.fragment = chenggonglizhiFragment_;
    }

    public void onReceive(Context context, Intent intent) {
        this.fragment.handleCollectAction(intent);
    }
}
