/*
 * Broadcast receiver that passes every intent it receives to the fragment's onCollectChanged; it
 * ignores the context and does no filtering of its own.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LizhiwenzhangFragmentReceiver extends BroadcastReceiver
{

    LizhiwenzhangFragmentReceiver(LizhiwenzhangFragment_ lizhiwenzhangfragment_)
    {
        super();
        fragment = lizhiwenzhangfragment_;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        fragment.onCollectChanged(intent);
    }

    final LizhiwenzhangFragment_ fragment;
}
