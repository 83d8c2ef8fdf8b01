/*
 * Broadcast receiver bound to one LizhichuangyeFragment_ that forwards every intent it gets to
 * that fragment's handleAutoLoadAction.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChuangyeBroadcastReceiver extends BroadcastReceiver { final LizhichuangyeFragment_ fragment;
	ChuangyeBroadcastReceiver(LizhichuangyeFragment_ fragment) { this.fragment = fragment; }
	/**
	 * The context is ignored; only the intent is passed on.
	 */
	@Override public void onReceive(Context intentContext, Intent intent) { fragment.handleAutoLoadAction(intent); }
}
