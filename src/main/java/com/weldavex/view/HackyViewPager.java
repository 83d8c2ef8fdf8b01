/*
 * A ViewPager whose touch interception catches two exception types that the parent's
 * onInterceptTouchEvent can throw, logs them, and declines to intercept instead of crashing.
 */
package com.weldavex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager
	{
		public HackyViewPager(Context context)
			{
				super(context);
			}

		public HackyViewPager(Context context, AttributeSet attrs)
			{
				super(context, attrs);
			}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev)
			{
				boolean flag = false;
				try
					{
						flag = super.onInterceptTouchEvent(ev);
					}
				catch (IllegalArgumentException e)
					{
						Log.e("HackyViewPager", "hacky viewpager error1");
						return false;
					}
				catch (ArrayIndexOutOfBoundsException e)
					{
						Log.e("HackyViewPager", "hacky viewpager error2");
						// flag is still false here because the assignment in the try never
						// completed, so both catch paths report no interception.
						return flag;
					}
					return flag;
			}
	}
