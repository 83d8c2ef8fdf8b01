/*
 * Receiver bound to one fragment that forwards every received intent to the fragment's
 * onAutoLoadBroadcast; the context argument is not used.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MingrenUserUpdateReceiver extends BroadcastReceiver
{
	MingrenUserUpdateReceiver(MingrenmingyanFragment_ fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		this.fragment.onAutoLoadBroadcast(intent);
	}
	final MingrenmingyanFragment_ fragment;
}
