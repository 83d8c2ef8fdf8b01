/*
 * Measures and clears the app's internal cache directory, plus the external cache directory when
 * external storage is mounted. getCacheSize sums file lengths recursively with getDirSize and
 * turns the byte count into a readable string with formatSize. clearCache removes the same
 * directories with deleteRecursively.
 */
package com.weldavex.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 	用于统计和清除应用内部及外部缓存目录中的文件。
 */
public class CacheUtils
{
	/**
	 * 获取缓存大小
	 * 
	 * @param context
	 * @return
	 */
	public static String getCacheSize(Context context)
	{
		// 内部缓存
		long cachesize = getDirSize(context.getCacheDir());

		// External storage is checked first. If getExternalCacheDir still returns null, getDirSize
		// hits a NullPointerException, catches it and adds 0.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
		{
			cachesize += getDirSize(context.getExternalCacheDir());
		}
		return formatSize(cachesize);
	}

	/**
	 * 清空缓存
	 * 
	 * @param context
	 */
	public static void clearCache(Context context)
	{
		deleteRecursively(context.getCacheDir());

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
		{
			deleteRecursively(context.getExternalCacheDir());
		}

		return;
	}

	/**
	 * 递归 删除
	 * 
	 * @param file
	 * @return
	 */
	private static boolean deleteRecursively(File file)
	{
		// Children are deleted depth-first so a directory is already empty when its own delete
		// runs. The first failed child stops the walk and returns false, leaving the rest in
		// place.
		if (file != null && file.isDirectory())
		{
			String[] children = file.list();
			for (int i = 0; i < children.length; i++)
			{
				boolean success = deleteRecursively(new File(file, children[i]));
				if (!success)
				{
					return false;
				}
			}
		}
		// The directory is now empty so delete it.
		return file.delete();

	}

	/**
	 * 递归求取目录大小
	 * 
	 * @param f
	 * @return
	 */
	public static long getDirSize(File f)
	{
		long size = 0;
		try
		{
			// listFiles returns null for a non-directory or on an I/O error. The resulting
			// exception is caught, so the method returns only the bytes counted before the
			// failure.
			File flist[] = f.listFiles();
			for (int i = 0; i < flist.length; i++)
			{
				if (flist[i].isDirectory())
				{
					size = size + getDirSize(flist[i]);
				} else
				{
					size = size + flist[i].length();
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 转换文件大小
	 * 
	 * @param size
	 * @return
	 */
	public static String formatSize(double size) {
		// Each step divides by 1024 and stops at the first unit below 1. For example, 1536 bytes
		// gives 1.5 KB, printed as "1.50KB". Anything under 1024 bytes gives "0K".
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			return "0K";
		}
		
		double megaByte = kiloByte / 1024;
		if (megaByte < 1)
		{
			BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
			return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "KB";
		}
		
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1)
		{
			BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
			return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "MB";
		}
		
		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1)
		{
			BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
			return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "GB";
		}
		
		BigDecimal result4 = new BigDecimal(teraBytes);
		return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
				.toPlainString() + "TB";
	}
}
