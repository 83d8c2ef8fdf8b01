/*
 * Broadcast receiver that passes every intent it receives to the fragment's handleActionIntent;
 * which actions arrive depends on how it is registered.
 */
package com.weldavex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class InfoActionReceiver extends BroadcastReceiver
{
    final InfoFragment_ fragment;

            InfoActionReceiver(InfoFragment_ fragment) {
                this.fragment = fragment;
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                fragment.handleActionIntent(intent);
            }
        }
