package com.weldavex.utils;

/**
 * 字符串工具
 */
public class StringUtils
{
	/**
	 * True for null and for "".
	 */
	public static boolean isEmpty(String str)
	{
		return str == null || str.length() == 0;
	}

	/**
	 * Cuts the JSON object out of a reply: from the first '{' to the last '}'. A reply without
	 * them is returned as it is.
	 */
	public static String extractJson(String response)
	{
		if (isEmpty(response))
		{
			return response;
		}
		int start = response.indexOf('{');
		int end = response.lastIndexOf('}');
		if (start < 0 || end < start)
		{
			return response;
		}
		return response.substring(start, end + 1);
	}
}
