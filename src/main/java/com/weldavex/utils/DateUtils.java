package com.weldavex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils
{
	public static final String FULL_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Now, in the given pattern.
	 */
	public static String formatNow(String pattern)
	{
		return formatDate(0, pattern);
	}

	/**
	 * The day dayOffset days before today, in the given pattern: 0 is today, 1 yesterday.
	 */
	public static String formatDate(int dayOffset, String pattern)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, -dayOffset);
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
	}

	public static String formatDay(int dayOffset, String pattern)
	{
		return formatDate(dayOffset, pattern);
	}

	/**
	 * Milliseconds from the given "yyyy-MM-dd HH:mm:ss" time to now: negative while now is
	 * before it. A time that does not parse counts as already passed (0).
	 */
	public static long compareWithNow(String time)
	{
		try
		{
			Date date = new SimpleDateFormat(FULL_PATTERN, Locale.getDefault()).parse(time);
			return System.currentTimeMillis() - date.getTime();
		} catch (ParseException e)
		{
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * The date days days after the given one (after now when it is null).
	 */
	public static Date addDays(int days, Date date)
	{
		Calendar calendar = Calendar.getInstance();
		if (date != null)
		{
			calendar.setTime(date);
		}
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar.getTime();
	}

	/**
	 * Rewrites a date from one pattern to another; text that does not parse is returned as it
	 * is.
	 */
	public static String convertFormat(String value, String from, String to)
	{
		if (StringUtils.isEmpty(value))
		{
			return value;
		}
		try
		{
			Date date = new SimpleDateFormat(from, Locale.getDefault()).parse(value);
			return new SimpleDateFormat(to, Locale.getDefault()).format(date);
		} catch (ParseException e)
		{
			return value;
		}
	}
}
