/*
 * A GridView whose height is measured from its rows instead of from the height its parent offers.
 */
package com.weldavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView
{

	public MyGridView(Context context)
	{
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The parent's height spec is dropped and replaced by AT_MOST with a very large bound, so
		// the grid reports the height its rows need; the width spec passes through unchanged.
		super.onMeasure(
				widthMeasureSpec,
				View.MeasureSpec.makeMeasureSpec(
						536870911, View.MeasureSpec.AT_MOST));
	}
}
