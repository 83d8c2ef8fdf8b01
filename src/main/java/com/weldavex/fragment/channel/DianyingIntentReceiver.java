/*
 * Broadcast receiver tied to one LizhidianyingFragment_ that sends each intent it receives to
 * onNewsUpdate on that fragment.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DianyingIntentReceiver extends BroadcastReceiver { final LizhidianyingFragment_ fragment;
	DianyingIntentReceiver(LizhidianyingFragment_ fragment) { this.fragment = fragment; }
	/**
	 * No filtering happens here; the fragment checks the intent.
	 */
	@Override public void onReceive(Context intentContext, Intent intent) { fragment.onNewsUpdate(intent); }
}
