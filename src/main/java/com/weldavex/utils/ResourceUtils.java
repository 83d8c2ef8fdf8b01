package com.weldavex.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 资源工具
 */
public class ResourceUtils
{
	/**
	 * Reads the whole stream as UTF-8 text and closes it; "" when it can't be read.
	 */
	public static String readRawText(InputStream in)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e)
		{
			e.printStackTrace();
			return "";
		} finally
		{
			try
			{
				in.close();
			} catch (IOException e)
			{
				// nothing left to do
			}
		}
	}
}
