/*
 * A ListView whose measured height comes from its rows instead of the parent's height constraint.
 */
package com.weldavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 设置ListView的高度为WRAP_CONTENT
 */
public class MyListView extends ListView
{

	public MyListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MyListView(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// An AT_MOST height with a very large bound makes ListView measure its rows and add up
		// their heights instead of filling the given space; the width spec is left as the parent
		// set it.
		super.onMeasure(
				widthMeasureSpec,
				View.MeasureSpec.makeMeasureSpec(
						536870911, View.MeasureSpec.AT_MOST));
	}
}
