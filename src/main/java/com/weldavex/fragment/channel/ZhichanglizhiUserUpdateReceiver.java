/*
 * BroadcastReceiver that ignores the context and forwards each received intent, unchanged, to the
 * fragment's onAutoLoadChanged.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ZhichanglizhiUserUpdateReceiver extends BroadcastReceiver {
    ZhichanglizhiUserUpdateReceiver(ZhichanglizhiFragment_ zhichanglizhiFragment_) {
        owner = zhichanglizhiFragment_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.onAutoLoadChanged(intent);
    }

    final ZhichanglizhiFragment_ owner;
}
