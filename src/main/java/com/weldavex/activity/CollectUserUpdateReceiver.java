/*
 * Broadcast receiver bound to one CollectListActivity_; every intent it receives goes unchanged to
 * handleAutoLoadBroadcast, and the Context argument is ignored.
 */
package com.weldavex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CollectUserUpdateReceiver extends BroadcastReceiver {
    final CollectListActivity_ activity;

    CollectUserUpdateReceiver(CollectListActivity_ parm) {
        activity = parm;
    }

    /**
     * "UserFragment.ACTION_UPDATE" (open/close) switches auto-load at the bottom.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handleAutoLoadBroadcast(intent);
    }
}
