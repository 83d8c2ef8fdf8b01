/*
 * BroadcastReceiver that hands each received Intent, unchanged, to onAutoLoadChanged on the stored
 * ShangganFragment_; the Context argument is not used.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShangganSecondReceiver extends BroadcastReceiver {
    final ShangganFragment_ ShangganFragment_;

    ShangganSecondReceiver(ShangganFragment_ ShanggonglizhiFragment) {
        this.ShangganFragment_ = ShanggonglizhiFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.ShangganFragment_.onAutoLoadChanged(intent);
    }
}
