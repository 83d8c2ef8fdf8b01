/*
 * BroadcastReceiver that passes each received Intent, unchanged, to onNewsUpdated on the
 * ShangganFragment_ held in BashanggonglizhiFragment; the Context argument is ignored and nothing
 * is filtered.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShangganFirstReceiver extends BroadcastReceiver {

    final ShangganFragment_ BashanggonglizhiFragment;

    ShangganFirstReceiver(ShangganFragment_ BashanggonglizhiFragment) {
        this.BashanggonglizhiFragment = BashanggonglizhiFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.BashanggonglizhiFragment.onNewsUpdated(intent);
    }
}
