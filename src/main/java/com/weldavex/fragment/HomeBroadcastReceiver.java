/*
 * Passes every intent it receives to the HomeFragment_'s handleBroadcast; the Context argument is
 * ignored and the receiver holds no other state.
 */
package com.weldavex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeBroadcastReceiver extends BroadcastReceiver  {
    final HomeFragment_ fragment;
    HomeBroadcastReceiver(HomeFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.handleBroadcast(intent);
    }
}
