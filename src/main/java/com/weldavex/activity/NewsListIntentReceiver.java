/*
 * Broadcast receiver that hands each received Intent to the activity's onAutoLoadChanged; the
 * Context argument is not used.
 */
package com.weldavex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NewsListIntentReceiver extends  BroadcastReceiver {
    final NewsListActivity_ activity;

    NewsListIntentReceiver(NewsListActivity_ parm) {
        activity = parm;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onAutoLoadChanged(intent);
    }
}
