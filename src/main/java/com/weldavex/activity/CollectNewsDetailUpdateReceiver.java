/*
 * Broadcast receiver bound to one CollectListActivity_; each intent it receives, whatever its
 * action, goes unchanged to handleCollectBroadcast, and the Context is unused.
 */
package com.weldavex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CollectNewsDetailUpdateReceiver extends BroadcastReceiver {
    final CollectListActivity_ activity;

    CollectNewsDetailUpdateReceiver(CollectListActivity_ parm) {
        activity = parm;
    }

    /**
     * "NewsDetailActivity.ACTION_UPDATE" (collect/uncollect) reloads or trims the list.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handleCollectBroadcast(intent);
    }
}
