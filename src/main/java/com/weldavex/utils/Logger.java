/*
 * Logging front end. When enabled is true, each method writes to logcat at its own level and also
 * queues the same tag and message in FileLogger. Setting enabled to false turns off both outputs.
 */
package com.weldavex.utils;

import android.util.Log;

public class Logger
{
	// 控制输出的变量
	public static boolean enabled = true;
	
	public static void info(String tag, String msg)
	{
		if(enabled)
		{
			//一方面输出到控制台
			Log.i(tag,msg);
			//另一方面输出到文件
			FileLogger.getInstance().log(tag,msg);
		}		
	}
	
	public static void debug(String tag, String msg)
	{
		if(enabled)
		{
			Log.d(tag,msg);
			FileLogger.getInstance().log(tag,msg);
		}
	}
	
	public static void warn(String tag, String msg)
	{
		if(enabled)
		{
			Log.w(tag,msg);
			FileLogger.getInstance().log(tag,msg);
		}
	}	 
}
