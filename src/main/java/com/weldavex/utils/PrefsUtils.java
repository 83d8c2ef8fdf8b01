/*
 * Stores and reads string and int values in one private SharedPreferences file named by prefsName.
 * The filename parameters are used as keys, and in the getters the value parameter is the default
 * returned when the key is missing.
 */
package com.weldavex.utils;

import android.content.Context;
import android.content.SharedPreferences;

//SharedPreferences工具，用于缓存
public class PrefsUtils
{
	/**
	 * prefsName is a public mutable static, so reassigning it sends every later call to a
	 * different preferences file.
	 */
	public static String prefsName="KaserAndroidCommon";
	
	public static boolean putString(Context context,String filename, String value)
	{
		SharedPreferences s = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = s.edit();
		e.putString(filename, value);
		// 如果提交失败，返回false
		return e.commit();					
	}

	public static String getString2(Context context,String filename, String value)
	{
		SharedPreferences defaultprefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String text = defaultprefs.getString(filename, value);
		return text;
	}
	
	public static boolean putInt(Context context,String filename, int value)
	{
		SharedPreferences pixprefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor pixeditor = pixprefs.edit();
		pixeditor.putInt(filename, value);
		// 如果提交失败，返回false
		return pixeditor.commit();				
	}
	
	public static int getInt2(Context context,String filename, int value)
	{
		SharedPreferences pixdefaultprefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// Reading a key that holds a non-int value makes getInt throw ClassCastException.
		int score = pixdefaultprefs.getInt(filename, value);
		return score;
	}
}
