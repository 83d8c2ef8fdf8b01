/*
 * Reads an expiry header on strings of the form "13-digit ms timestamp-seconds content". hasHeader
 * checks the shape, splitHeader cuts out both numbers, checkExpired compares their sum with the
 * clock, and stripHeader returns the content after the first space. A string without a valid
 * header is treated as never expired.
 */
package com.weldavex.utils;

class ExpiringPayload
{
	// 把字符串转成byte数组，检查数据是否已经过期
	static boolean isExpired(String byteSource)
	{
		return checkExpired(byteSource.getBytes());
	}
	
	// 被isExpired方法调用，获得转换后时间，和过期时间的字符串数组
	// 然后把它们转换成long型
	// 检查有没有过期
	private static boolean checkExpired(byte[] bytes)
	{
		boolean expired = false;
		String[] splitExpired = splitHeader(bytes);
		if (splitExpired != null && splitExpired.length == 2)
		{
			String head_str = splitExpired[0];

			// 去掉开头的"0"
			while (head_str.startsWith("0"))
			{
				head_str = head_str.substring(1, head_str.length());
			}

			long head = Long.valueOf(head_str);
			// A header field that is not a number makes Long.valueOf throw NumberFormatException,
			// and nothing in this class catches it.
			long security = Long.valueOf(splitExpired[1]);

			// 得到当前时间
			long current = System.currentTimeMillis();

			// 与过期时间比较
			// 只要head加上security转化成的毫秒值，小于当前时间
			// 就算已经过期
			if (current > head + security * 1000)
			{
				expired = true;
			}
		}
		return expired;
	}

	static String stripHeader(String content)
	{
		// 检查是否有抬头
		if (content != null && hasHeader(content.getBytes()))
		{
			// Everything up to and including the first space is dropped, so spaces inside the
			// content are kept.
			content = content.substring(content.indexOf(' ') + 1,
					content.length());
		}
		return content;
	}

	/**
	 *  判断bytes数组是否带有合法的抬头。
	 *  格式：13位时间戳-有效秒数 内容
	 */
	private static boolean hasHeader(byte[] bytes)
	{
		boolean hasHeader = false;
		// Byte 13 must be the dash after the 13-digit timestamp. The first space must come after
		// index 14, which guarantees at least one seconds digit.
		if (bytes != null && bytes.length > 15 && bytes[13] == '-'
				&& indexOf(bytes, ' ') > 14)
		{
			hasHeader = true;
		}
		return hasHeader;
	}

	/**
	 * 这是一个对byte[]进行分割的方法。
	 */
	private static String[] splitHeader(byte[] bytes)
	{
		String[] splitHead = null;
		if (hasHeader(bytes))
		{
			splitHead = new String[2];
			splitHead[0] = new String(copyRange(bytes, 0, 13));
			// The seconds field runs from just after the dash up to, but not including, the first
			// space.
			splitHead[1] = new String(copyRange(bytes, 14, indexOf(bytes, ' ')));
		}
		return splitHead;
	}

	/*
	 * 返回第一次出现字符ch，在byte数组中的索引，如果没有找到返回-1。
	 */
	private static int indexOf(byte[] byteArray, char ch)
	{
		int indexOf = -1;
		for (int i = 0; i < byteArray.length; i++)
		{
			if ((byteArray[i] == ch))
			{
				indexOf = i;
				break;
			}
		}
		return indexOf;
	}

	/*
	 * byte数组的拷贝。
	 */
	private static byte[] copyRange(byte[] original, int from, int to)
	{
		// If the source is shorter than the range, the copy is padded with zero bytes instead of
		// failing.
		int newLength = to - from;
		if (newLength < 0)
			throw new IllegalArgumentException(from + " > " + to);
		byte[] copy = new byte[newLength];
		System.arraycopy(original, from, copy, 0, 
				Math.min(original.length - from, newLength));
		return copy;
	}
}
