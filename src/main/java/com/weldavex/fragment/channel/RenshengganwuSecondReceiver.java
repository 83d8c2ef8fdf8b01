/*
 * BroadcastReceiver that passes each received Intent, unchanged, to onAutoLoadChanged on the
 * stored RenshengganwuFragment_; the Context argument is not used here.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RenshengganwuSecondReceiver extends BroadcastReceiver {
    final RenshengganwuFragment_ renshengganwuFragment_;

    RenshengganwuSecondReceiver(RenshengganwuFragment_ renshengganwuFragment) {
        this.renshengganwuFragment_ = renshengganwuFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.renshengganwuFragment_.onAutoLoadChanged(intent);
    }
}
