package com.weldavex.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils
{
	/**
	 * Deletes everything inside dir, sub-folders included; dir itself stays.
	 */
	public static void clearDirectory(File dir)
	{
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null)
		{
			return;
		}
		for (File file : files)
		{
			if (file.isDirectory())
			{
				clearDirectory(file);
			}
			file.delete();
		}
	}
}
