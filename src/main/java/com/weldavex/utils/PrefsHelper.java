package com.weldavex.utils;

import android.content.Context;

/**
 * Keeps named strings (the offline copies of the lists) in the app's preferences file through
 * PrefsUtils.
 */
public class PrefsHelper
{
	private final Context context;

	private PrefsHelper(Context context)
	{
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static PrefsHelper getInstance(Context context)
	{
		return new PrefsHelper(context);
	}

	public boolean put(String key, String value)
	{
		return PrefsUtils.putString(context, key, value);
	}

	/**
	 * "" when nothing is stored under key.
	 */
	public String get(String key)
	{
		return PrefsUtils.getString2(context, key, "");
	}
}
