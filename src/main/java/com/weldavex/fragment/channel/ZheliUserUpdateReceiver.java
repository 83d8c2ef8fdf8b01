/*
 * BroadcastReceiver that ignores the context and forwards each received intent, unchanged, to the
 * Zheli fragment's onAutoLoadAction.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ZheliUserUpdateReceiver extends BroadcastReceiver {
    ZheliUserUpdateReceiver(ZheliFragment_ zheliFragment_) {
        owner = zheliFragment_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.onAutoLoadAction(intent);
    }

    final ZheliFragment_ owner;
}
