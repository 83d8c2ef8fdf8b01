/*
 * Converts dp to pixels with densityDpi / 160 as the scale. For example, 10 dp at 480 dpi gives
 * 3.0 × 10 = 30 px, with any fraction truncated.
 */
package com.weldavex.utils;

import android.content.Context;

public class DimensionUtils
{
	public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().densityDpi
        		/ 160.0F;
        return (int) (scale * dpValue);
	}
}
