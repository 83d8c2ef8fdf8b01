/*
 * BroadcastReceiver that ignores the context and forwards each received intent, unchanged, to the
 * owning fragment's onFavoriteAction. It holds no state beyond that fragment.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WeirenchushiIntentReceiver extends BroadcastReceiver {
    WeirenchushiIntentReceiver(WeirenchushiFragment_ weirenchushiFragment_) {
        owner = weirenchushiFragment_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.onFavoriteAction(intent);
    }

    final WeirenchushiFragment_ owner;
}
