package com.weldavex.utils;

import java.io.File;
import java.util.Random;

/**
 * 随机数、回复文本和目录的小工具
 */
public class RandomUtils
{
	private static final Random random = new Random();

	/**
	 * A random int from min to max, both included. max below min gives min.
	 */
	public static int nextInt(int min, int max)
	{
		if (max <= min)
		{
			return min;
		}
		return min + random.nextInt(max - min + 1);
	}

	public static int randomInt(int min, int max)
	{
		return nextInt(min, max);
	}

	public static int randomInRange(int min, int max)
	{
		return nextInt(min, max);
	}

	/**
	 * Turns the backslash-u escapes of a raw reply back into their characters, so the parsers see
	 * plain text. Escapes of quotes, backslashes and control characters stay, so a JSON reply
	 * still parses.
	 */
	public static String convert(String text)
	{
		if (StringUtils.isEmpty(text))
		{
			return text;
		}
		StringBuilder sb = new StringBuilder(text.length());
		int i = 0;
		while (i < text.length())
		{
			char c = text.charAt(i);
			if (c == '\\' && i + 1 < text.length() && text.charAt(i + 1) == '\\')
			{
				sb.append("\\\\");
				i += 2;
				continue;
			}
			if (c == '\\' && i + 5 < text.length() && text.charAt(i + 1) == 'u')
			{
				try
				{
					int code = Integer.parseInt(text.substring(i + 2, i + 6), 16);
					if (code >= 0x20 && code != '"' && code != '\\')
					{
						sb.append((char) code);
						i += 6;
						continue;
					}
				} catch (NumberFormatException e)
				{
					// not an escape: kept as it is
				}
			}
			sb.append(c);
			i++;
		}
		return sb.toString();
	}

	/**
	 * Creates the directory and its parents when missing; true when it exists afterwards.
	 */
	public static boolean makeDirs(File dir)
	{
		if (dir == null)
		{
			return false;
		}
		return dir.isDirectory() || dir.mkdirs();
	}
}
