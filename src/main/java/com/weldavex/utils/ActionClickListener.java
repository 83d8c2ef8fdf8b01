/*
 * Dialog button handler that saves a reminder date seven days after the host's stored date, then
 * closes the dialog.
 */
package com.weldavex.utils;

import android.app.Activity;
import android.content.DialogInterface;

class ActionClickListener implements DialogInterface.OnClickListener
{
	// 内部类的方法可以访问外围类的对象，所以要取得外围类对象的引用		
	final ActivityTracker host;
	private final Activity activity;
	
	ActionClickListener(ActivityTracker host,Activity activity)
	{
		this.host = host;
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// 7天后提醒
		host.saveRemindDate(activity, DateUtils.addDays(7, host.date));
		dialog.dismiss();
	}
}
