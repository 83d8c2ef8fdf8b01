/*
 * Builds one image of a ScrollView's full content with a code image appended below.
 * captureScrollView draws the view into an RGB_565 bitmap sized to its children, and concatBitmaps
 * stacks the two images. On any exception or OutOfMemoryError it releases the bitmaps, requests
 * garbage collection and returns only the code image decoded alone; the memory error also shows a
 * toast.
 */
package com.weldavex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ScrollView;
import android.widget.Toast;

import com.weldavex.R;

public class ScreenshotHelper
{
	// 相机照片目录
	public static String cameraDirectory = Environment
			.getExternalStorageDirectory() + "/DCIM/Camera/";

	// 图片压缩质量,0-100.
	private static int compressQuality = 95;

	/**
	 * @param scrollView ：转化的目标ScrollView
	 * @param mActivity ：用于获取资源和显示提示的Context
	 * @return 把传过来的scrollView（含有他的所有子view）绘制到一张bitmap上，在其下方拼接R.drawable.code图片，并返回此bitmap。
	 * 失败时只返回R.drawable.code图片
	 */
	public static Bitmap captureScrollView(ScrollView scrollView, Context mActivity)
	{
		Bitmap bitmap = null;
		Bitmap Codebmp = null;
		int h = 0;
		try
		{
			// 累计子view的高度以得到整个scrollView的高度
			for (int i = 0; i < scrollView.getChildCount(); i++)
			{
				// Setting the background is a side effect that lasts after capture: the children
				// stay white in the UI.
				h += scrollView.getChildAt(i).getHeight();

				// 子view的背景颜色被修改为白色来避免黑色背景的子view会显示黑色背景的现象
				scrollView.getChildAt(i).setBackgroundColor(
						Color.parseColor("#ffffff"));
			}
			// 创建一个和这个scrollView一样大的bitmap
			bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
					Bitmap.Config.RGB_565);
			// 把这个bitmap准备好作为画布给scrollView画图次生成长图
			final Canvas canvas = new Canvas(bitmap);
			scrollView.draw(canvas);
			// 得到一个设置保存设置。比如说，被解码的的位图应该保存图片像素是否应该保持被申请缩放兼容性。
			BitmapFactory.Options option = new BitmapFactory.Options();
			// 每像素为2个字节的代码。并假设它是没有alpha位。
			// Bitmap中的每个像素都要消耗内存，而不同的Config会导致Bitmap对每个像素消耗不同的内存数量。
			// RGB_565为每个像素使用2个字节。
			option.inPreferredConfig = Bitmap.Config.RGB_565;
			// 把code图片衔接在截图下方
			Codebmp = concatBitmaps(bitmap,
					BitmapFactory.decodeResource(mActivity.getResources(),
							R.drawable.code, option));

		} catch (Exception e)
		{
			// Any bitmap already built is recycled before the fallback, so the caller gets a new
			// code-only bitmap and no half-built one.
			e.printStackTrace();
			if (bitmap != null && !bitmap.isRecycled())
			{
				// 释放Bitmap所使用的内存
				bitmap.recycle();
			}
			// 释放合成的长图
			if (Codebmp != null && !Codebmp.isRecycled())
			{
				Codebmp.recycle();
			}
			System.gc();
			// 得到一个设置保存设置。比如说，被解码的的位图应该保存图片像素是否应该保持被申请缩放兼容性。
			BitmapFactory.Options option = new BitmapFactory.Options();
			// 每像素为2个字节的代码。并假设它是没有alpha位。
			// Bitmap中的每个像素都要消耗内存，而不同的Config会导致Bitmap对每个像素消耗不同的内存数量。
			// RGB_565为每个像素使用2个字节。
			option.inPreferredConfig = Bitmap.Config.RGB_565;
			return BitmapFactory.decodeResource(mActivity.getResources(),
					R.drawable.code, option);
		} catch (OutOfMemoryError e)
		{
			// 内存不够时提示用户
			Toast.makeText(mActivity, "文章太长，试试收藏起来分享文字吧~", 1000).show();
			// The memory error is handled the same way as other failures, but it also shows a
			// toast.
			if (bitmap != null && !bitmap.isRecycled())
			{
				bitmap.recycle();
			}
			if (Codebmp != null && !Codebmp.isRecycled())
			{
				Codebmp.recycle();
			}
			System.gc();
			// 得到一个设置保存设置。比如说，被解码的的位图应该保存图片像素是否应该保持被申请缩放兼容性。
			BitmapFactory.Options option = new BitmapFactory.Options();
			// 每像素为2个字节的代码。并假设它是没有alpha位。
			// Bitmap中的每个像素都要消耗内存，而不同的Config会导致Bitmap对每个像素消耗不同的内存数量。
			// RGB_565为每个像素使用2个字节。
			option.inPreferredConfig = Bitmap.Config.RGB_565;
			return BitmapFactory.decodeResource(mActivity.getResources(),
					R.drawable.code, option);
		}
		// Returned only when the screenshot and concatenation both succeed.
		return Codebmp;
	}

	/**
	 * @param firstBitmap
	 * @param secondBitmap
	 * @return 把第二张图放在第一张的低端 并作为一张新的bmp返回
	 */
	private static Bitmap concatBitmaps(Bitmap firstBitmap, Bitmap secondBitmap)
	{
		// The result is as wide as the wider image and as tall as both added together. For
		// example, a 720×3000 screenshot and a 600×200 code image give 720×3200, with the code at
		// y = 3000 left-aligned and the 120 px gap filled white.
		final int firstHeight = firstBitmap.getHeight();

		final int secondHeight = secondBitmap.getHeight();
		// 创建一个新的用来当画布的图bmp
		final Bitmap concatedBitmap = Bitmap.createBitmap(
				Math.max(firstBitmap.getWidth(), secondBitmap.getWidth()),
				firstHeight + secondHeight, Bitmap.Config.ARGB_8888);

		final Canvas canHolder = new Canvas(concatedBitmap);
		// 背景设置为白色
		canHolder.drawColor(Color.WHITE);
		// 在坐标0,0的位置 把第一张图放在上端
		canHolder.drawBitmap(firstBitmap, 0, 0, null);
		// 在坐标0,firstHeight的位置 把第二张图放在低端
		canHolder.drawBitmap(secondBitmap, 0, firstHeight, null);
		return concatedBitmap;
	}

}
