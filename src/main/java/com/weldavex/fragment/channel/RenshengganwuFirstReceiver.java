/*
 * BroadcastReceiver that hands each received Intent, unchanged, to onNewsUpdated on the stored
 * RenshengganwuFragment_; the Context argument is ignored and no filtering happens here.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RenshengganwuFirstReceiver extends BroadcastReceiver {
    final RenshengganwuFragment_ renshengganwuFragment_;

    RenshengganwuFirstReceiver(RenshengganwuFragment_ renshengganwuFragment) {
        this.renshengganwuFragment_ = renshengganwuFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.renshengganwuFragment_.onNewsUpdated(intent);
    }
}
