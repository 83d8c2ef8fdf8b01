package com.weldavex.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.weldavex.R;

class MarketClickListener implements DialogInterface.OnClickListener
{
	// 内部类的方法可以访问外围类的对象，所以要取得外围类对象的引用	
	final ActivityTracker host;
	private final Activity activity;
	
	MarketClickListener(ActivityTracker host,Activity activity)
	{
		this.host = host;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// 20天后提醒
		host.saveRemindDate(activity, DateUtils.addDays(20, host.date));
		// The 20-day reminder is saved before opening the store, so the prompt is deferred even if
		// no app handles market: links. That failure is caught and the dialog still closes.
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.weldavex"));
			activity.startActivity(intent);
			activity.overridePendingTransition(
					R.anim.slide_in_left1, R.anim.slide_out_right1);
		} catch (Exception e)
		{
			e.printStackTrace();

		}
		dialog.dismiss();
	}
}
