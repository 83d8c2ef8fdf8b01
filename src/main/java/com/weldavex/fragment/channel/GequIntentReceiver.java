/*
 * Broadcast receiver tied to one LizhigequFragment_ that sends each intent it receives to
 * onAutoLoadUpdate on that fragment.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GequIntentReceiver extends BroadcastReceiver { final LizhigequFragment_ fragment;
	GequIntentReceiver(LizhigequFragment_ fragment) { this.fragment = fragment; }
	/**
	 * No filtering happens here; the fragment checks the intent.
	 */
	@Override public void onReceive(Context intentContext, Intent intent) { fragment.onAutoLoadUpdate(intent); }
}
