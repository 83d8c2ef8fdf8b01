package com.weldavex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Grid of the user's channels whose items can be reordered by dragging: a long press lifts an
 * item, which then follows the finger; over another cell the adapter exchanges the two items
 * (the adapter implements DragAdapter), and releasing drops it there. Like view/MyGridView, it
 * measures to its full content height.
 */
public class DragGrid extends GridView {

	/** Adapter of a DragGrid: moves the item at from to position to and redraws. */
	public interface DragAdapter {
		void exchange(int from, int to);
	}

	private final int touchSlop;
	private final Paint dragPaint = new Paint();
	private int downX;
	private int downY;
	private int dragX;
	private int dragY;
	private int offsetX;
	private int offsetY;
	private int dragPosition = INVALID_POSITION;
	private Bitmap dragBitmap;

	private final Runnable startDrag = new Runnable() {
		@Override
		public void run() {
			startDrag();
		}
	};

	public DragGrid(Context context) {
		this(context, null);
	}

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		dragPaint.setAlpha(200);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		if (dragPosition != INVALID_POSITION) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				dragX = x;
				dragY = y;
				moveTo(pointToPosition(x, y));
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				stopDrag();
				break;
			}
			return true;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			removeCallbacks(startDrag);
			postDelayed(startDrag, ViewConfiguration.getLongPressTimeout());
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
				removeCallbacks(startDrag);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(startDrag);
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/** Lifts the item under the long press: a picture of it follows the finger, its cell is left empty. */
	private void startDrag() {
		int position = pointToPosition(downX, downY);
		ListAdapter adapter = getAdapter();
		if (position == INVALID_POSITION || !(adapter instanceof DragAdapter)) {
			return;
		}
		View child = getChildAt(position - getFirstVisiblePosition());
		if (child == null || child.getWidth() == 0 || child.getHeight() == 0) {
			return;
		}
		dragBitmap = Bitmap.createBitmap(child.getWidth(), child.getHeight(), Bitmap.Config.ARGB_8888);
		child.draw(new Canvas(dragBitmap));
		offsetX = downX - child.getLeft();
		offsetY = downY - child.getTop();
		dragX = downX;
		dragY = downY;
		dragPosition = position;
		// The press and click in progress end here; the grid owns the gesture until release.
		long now = android.os.SystemClock.uptimeMillis();
		MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, downX, downY, 0);
		super.dispatchTouchEvent(cancel);
		cancel.recycle();
		performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
		invalidate();
	}

	private void moveTo(int position) {
		if (position == INVALID_POSITION || position == dragPosition) {
			return;
		}
		((DragAdapter) getAdapter()).exchange(dragPosition, position);
		dragPosition = position;
	}

	private void stopDrag() {
		dragPosition = INVALID_POSITION;
		if (dragBitmap != null) {
			dragBitmap.recycle();
			dragBitmap = null;
		}
		invalidate();
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		if (dragPosition != INVALID_POSITION && getFirstVisiblePosition() + indexOfChild(child) == dragPosition) {
			return false;
		}
		return super.drawChild(canvas, child, drawingTime);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (dragBitmap != null) {
			canvas.drawBitmap(dragBitmap, dragX - offsetX, dragY - offsetY, dragPaint);
		}
	}
}
