package com.weldavex.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtils
{
	/** The screen width in pixels. */
	public static int getScreenWidth(Context context)
	{
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
