/*
 * Forwards each received intent to the ClassifyFragment_'s handleSizeUpdate; the receiver keeps no
 * state beyond the fragment reference and ignores the Context.
 */
package com.weldavex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ClassifySizeUpdateReceiver extends BroadcastReceiver {
    final ClassifyFragment_ fragment;
    ClassifySizeUpdateReceiver(ClassifyFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.handleSizeUpdate(intent);
    }
}
