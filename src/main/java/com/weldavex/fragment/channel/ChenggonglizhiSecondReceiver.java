/*
 * Forwards each broadcast it receives, with the intent unchanged, to the fragment's
 * handleAutoLoadAction; the context argument is not used.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChenggonglizhiSecondReceiver extends BroadcastReceiver {

    /**
     * Set once at construction; it is the only target of received intents.
     */
    final ChenggonglizhiFragment_ fragment;

    ChenggonglizhiSecondReceiver(ChenggonglizhiFragment_ chenggonglizhiFragment_) {
        this.fragment = chenggonglizhiFragment_;
    }

    public void onReceive(Context context, Intent intent) {
        this.fragment.handleAutoLoadAction(intent);
    }
}
