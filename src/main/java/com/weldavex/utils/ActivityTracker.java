/*
 * track reads the stored reminder time; with none it only schedules one, and once that time has
 * passed it shows the rating dialog, whose listeners get this tracker and the activity.
 */
package com.weldavex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.weldavex.activity.BaseActivity;

import java.util.Date;

/**
 * 评价提醒：记录下次提醒的日期，日期到了就请用户去应用市场评价。
 * The first visit only sets the first reminder, 7 days on; the dialog's buttons move it 7 or 20
 * days on.
 */
public class ActivityTracker
{
	private static final String PREFS_NAME = "PREFS_RATE";
	private static final String KEY_REMIND_DATE = "PREFS_RATE_REMIND";

	// 本次检查的时间，按钮从这里往后推算下次提醒
	Date date;

	public void track(BaseActivity activity)
	{
		date = new Date();
		long remindTime = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getLong(KEY_REMIND_DATE, 0);
		// 0 is the getLong default, meaning no reminder has been saved yet.
		if (remindTime == 0)
		{
			saveRemindDate(activity, DateUtils.addDays(7, date));
		} else if (date.getTime() >= remindTime)
		{
			new AlertDialog.Builder(activity)
					.setTitle("给个好评吧")
					.setMessage("喜欢十点微文吗？去应用市场给个评价，鼓励一下我们吧！")
					.setPositiveButton("去评价", new MarketClickListener(this, activity))
					.setNegativeButton("以后再说", new ActionClickListener(this, activity))
					.create().show();
		}
	}

	void saveRemindDate(Activity activity, Date remindDate)
	{
		SharedPreferences.Editor editor = activity.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putLong(KEY_REMIND_DATE, remindDate.getTime());
		// commit writes synchronously, so the new date is stored before the next track reads it.
		editor.commit();
	}
}
