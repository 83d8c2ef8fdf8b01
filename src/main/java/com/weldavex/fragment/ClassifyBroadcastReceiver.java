/*
 * Forwards every broadcast it receives to the ClassifyFragment_ it was built with, through
 * handleBroadcast; the Context argument is not used.
 */
package com.weldavex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ClassifyBroadcastReceiver extends BroadcastReceiver  {
    final ClassifyFragment_ fragment;
    ClassifyBroadcastReceiver(ClassifyFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.handleBroadcast(intent);
    }
}
