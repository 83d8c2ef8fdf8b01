/*
 * Broadcast receiver that hands each received Intent to the activity's handleAutoLoadAction; the
 * Context argument is not used.
 */
package com.weldavex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SearchIntentReceiver extends  BroadcastReceiver {
    final SearchActivity_ activity;

    SearchIntentReceiver(SearchActivity_ parm) {
        activity = parm;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handleAutoLoadAction(intent);
    }
}
