/*
 * Broadcast receiver that hands each received intent to the fragment's handleChangeAction; which
 * broadcasts arrive is set where it is registered.
 */
package com.weldavex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class InfoRefreshReceiver extends BroadcastReceiver
{
    final InfoFragment_ fragment;

            InfoRefreshReceiver(InfoFragment_ fragment) {
                this.fragment = fragment;
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                fragment.handleChangeAction(intent);

            }
        }
