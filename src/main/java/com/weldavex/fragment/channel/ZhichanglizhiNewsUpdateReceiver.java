/*
 * BroadcastReceiver that ignores the context and hands each received intent, unchanged, to the
 * fragment's onCollectChanged, which decides how to react.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ZhichanglizhiNewsUpdateReceiver extends BroadcastReceiver {
    ZhichanglizhiNewsUpdateReceiver(ZhichanglizhiFragment_ zhichanglizhiFragment_) {
        owner = zhichanglizhiFragment_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.onCollectChanged(intent);
    }

    final ZhichanglizhiFragment_ owner;
}
