/*
 * Forwards every broadcast it receives, with the intent unchanged, to the owning fragment's
 * onSettingChanged; the context argument is not used.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DuanpianxiaoshuoSettingReceiver extends BroadcastReceiver
{

	final DuanpianxiaoshuoFragment_ fragment;

	DuanpianxiaoshuoSettingReceiver(DuanpianxiaoshuoFragment_ duanpianxiaoshuofragment_)
	{
		super();
		fragment = duanpianxiaoshuofragment_;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		fragment.onSettingChanged(intent);
	}
}
