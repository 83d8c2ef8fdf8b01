/*
 * Broadcast receiver that hands each received Intent to the activity's handleCollectAction; the
 * Context argument is not used.
 */
package com.weldavex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SearchUpdateReceiver extends BroadcastReceiver {
    final SearchActivity_ activity;

    SearchUpdateReceiver(SearchActivity_ parm) {
        activity = parm;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handleCollectAction(intent);
    }
}
