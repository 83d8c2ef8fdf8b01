/*
 * Broadcast receiver that hands every intent it receives to the fragment's onCollectChanged; the
 * context argument is unused and nothing is filtered here.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LizhishujiFragmentReceiver extends BroadcastReceiver
{

    LizhishujiFragmentReceiver(LizhishujiFragment_ lizhishujifragment_)
    {
        super();
        fragment = lizhishujifragment_;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        fragment.onCollectChanged(intent);
    }

    final LizhishujiFragment_ fragment;
}
