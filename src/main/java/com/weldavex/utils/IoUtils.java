package com.weldavex.utils;

import java.io.OutputStream;
import java.io.Writer;

/**
 * Both overloads swallow and log any exception from close(), under the tag "CloseUtils". This
 * means cleanup in finally blocks never throws.
 */
public class IoUtils
{
	/**
	 * Closes 'closeable', logging any exception. Does nothing if
	 * 'closeable' is null.
	 */
	public static void closeQuietly(OutputStream closeable)
	{
		if (closeable != null)
		{
			try
			{
				closeable.close();
			} catch (Exception e)
			{
				Logger.info("CloseUtils", "close exception: " + e.toString());
			}
		}
	}

	/**
	 * Closes 'writer', logging any exception. Does nothing if
	 * 'writer' is null.
	 */
	public static void closeQuietly(Writer writer)
	{
		if (writer != null)
		{
			try
			{
				writer.close();
			} catch (Exception e)
			{
				Logger.info("CloseUtils", "close exception: " + e.toString());
			}
		}
	}
}
