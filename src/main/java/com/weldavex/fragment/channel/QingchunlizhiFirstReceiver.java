/*
 * BroadcastReceiver that passes each received Intent unchanged to onCollectBroadcast on the
 * QingchunlizhiFragment_ it was built with; the Context argument is ignored and no filtering
 * happens here.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class QingchunlizhiFirstReceiver extends BroadcastReceiver {
    final QingchunlizhiFragment_ QingchunlizhiFragment_;

    QingchunlizhiFirstReceiver(QingchunlizhiFragment_ QingchunlizhiFragment) {
        this.QingchunlizhiFragment_ = QingchunlizhiFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.QingchunlizhiFragment_.onCollectBroadcast(intent);
    }
}
