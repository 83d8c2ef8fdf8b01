/*
 * Broadcast receiver tied to one LizhichuangyeFragment_ that sends each intent it receives to
 * handleCollectAction on that fragment.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChuangyeIntentReceiver extends BroadcastReceiver { final LizhichuangyeFragment_ fragment;
	ChuangyeIntentReceiver(LizhichuangyeFragment_ fragment) { this.fragment = fragment; }
	/**
	 * No filtering happens here; the fragment checks the intent.
	 */
	@Override public void onReceive(Context intentContext, Intent intent) { fragment.handleCollectAction(intent); }
}
