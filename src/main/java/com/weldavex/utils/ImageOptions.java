package com.weldavex.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * The one set of image display options the lists, the article screen and the image pager share.
 */
public class ImageOptions
{
	private static DisplayImageOptions options;

	public static synchronized DisplayImageOptions create()
	{
		if (options == null)
		{
			// Kept in memory and on disc; RGB_565 takes 2 bytes a pixel.
			options = new DisplayImageOptions.Builder()
					.resetViewBeforeLoading(true)
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
		}
		return options;
	}

	public static DisplayImageOptions getDefaultOptions()
	{
		return create();
	}

	public static DisplayImageOptions getOptions()
	{
		return create();
	}

	public static DisplayImageOptions getDisplayOptions()
	{
		return create();
	}
}
