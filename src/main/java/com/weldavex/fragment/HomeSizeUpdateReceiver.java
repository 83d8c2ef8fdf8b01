/*
 * Hands each received intent to the HomeFragment_'s handleSizeUpdate; the Context is ignored and
 * the receiver keeps only the fragment reference.
 */
package com.weldavex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeSizeUpdateReceiver extends BroadcastReceiver {
    final HomeFragment_ fragment;
    HomeSizeUpdateReceiver(HomeFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.handleSizeUpdate(intent);
    }
}
