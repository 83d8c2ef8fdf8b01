/*
 * Broadcast receiver that forwards each intent it receives to the fragment's onAutoLoadChanged;
 * the context is ignored and any filtering is left to how it is registered.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LizhishujiUpdateReceiver extends BroadcastReceiver
{

    LizhishujiUpdateReceiver(LizhishujiFragment_ lizhishujifragment_)
    {
        super();
        fragment = lizhishujifragment_;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        fragment.onAutoLoadChanged(intent);
    }

    final LizhishujiFragment_ fragment;
}
