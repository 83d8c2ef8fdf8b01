/*
 * BroadcastReceiver that hands each received Intent, unchanged, to onAutoLoadBroadcast on the
 * stored QingchunlizhiFragment_; the Context argument is not used and nothing is filtered here.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class QingchunlizhiSecondReceiver extends BroadcastReceiver {
    final QingchunlizhiFragment_ QingchunlizhiFragment_;

    QingchunlizhiSecondReceiver(QingchunlizhiFragment_ QingchunlizhiFragment) {
        this.QingchunlizhiFragment_ = QingchunlizhiFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.QingchunlizhiFragment_.onAutoLoadBroadcast(intent);
    }
}
