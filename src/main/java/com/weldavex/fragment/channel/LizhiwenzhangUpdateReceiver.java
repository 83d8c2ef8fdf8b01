/*
 * Broadcast receiver that forwards each intent it receives to the fragment's onAutoLoadChanged;
 * the context is ignored and filtering depends on how it is registered.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LizhiwenzhangUpdateReceiver extends BroadcastReceiver
{

    LizhiwenzhangUpdateReceiver(LizhiwenzhangFragment_ lizhiwenzhangfragment_)
    {
        super();
        fragment = lizhiwenzhangfragment_;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        fragment.onAutoLoadChanged(intent);
    }

    final LizhiwenzhangFragment_ fragment;
}
