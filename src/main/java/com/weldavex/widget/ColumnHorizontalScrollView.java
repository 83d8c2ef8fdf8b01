package com.weldavex.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The scrolling row of channel tabs. The left shade shows while tabs are hidden on the left, the
 * right shade while tabs are hidden on the right; both hide when all tabs fit.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
	private Activity activity;
	private int screenWidth;
	private View content;
	private ImageView leftShade;
	private ImageView rightShade;
	private View moreColumns;
	private View columnLayout;

	public ColumnHorizontalScrollView(Context context) {
		super(context);
	}

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Takes the tab row and the two shades. Until the row is laid out, the visible width is the
	 * screen width less the "more columns" button.
	 */
	public void setupColumns(Activity activity, int screenWidth, LinearLayout content, ImageView leftShade,
			ImageView rightShade, LinearLayout moreColumns, RelativeLayout columnLayout) {
		this.activity = activity;
		this.screenWidth = screenWidth;
		this.content = content;
		this.leftShade = leftShade;
		this.rightShade = rightShade;
		this.moreColumns = moreColumns;
		this.columnLayout = columnLayout;
		updateShades();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateShades();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		updateShades();
	}

	private void updateShades() {
		if (activity == null || activity.isFinishing() || content == null || leftShade == null
				|| rightShade == null) {
			return;
		}
		int visibleWidth = getWidth();
		if (visibleWidth == 0) {
			visibleWidth = screenWidth - (moreColumns != null ? moreColumns.getWidth() : 0);
		}
		if (columnLayout != null && columnLayout.getVisibility() != View.VISIBLE
				|| content.getWidth() <= visibleWidth) {
			leftShade.setVisibility(View.GONE);
			rightShade.setVisibility(View.GONE);
			return;
		}
		int x = getScrollX();
		leftShade.setVisibility(x > 0 ? View.VISIBLE : View.GONE);
		rightShade.setVisibility(x + visibleWidth < content.getWidth() ? View.VISIBLE : View.GONE);
	}
}
