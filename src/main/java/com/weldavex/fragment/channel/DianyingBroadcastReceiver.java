/*
 * Broadcast receiver bound to one LizhidianyingFragment_ that forwards every intent it gets to
 * that fragment's onAutoLoadUpdate.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DianyingBroadcastReceiver extends BroadcastReceiver { final LizhidianyingFragment_ fragment;
	DianyingBroadcastReceiver(LizhidianyingFragment_ fragment) { this.fragment = fragment; }
	/**
	 * The context is ignored; only the intent is passed on.
	 */
	@Override public void onReceive(Context intentContext, Intent intent) { fragment.onAutoLoadUpdate(intent); }
}
