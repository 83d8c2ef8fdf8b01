package com.weldavex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round knob (green and right when open, grey and
 * left when closed). A tap only reports to the SwitchListener (onOpen when closed, onClose when
 * open); the state changes through toggleSwitch or setOpened.
 */
public class SwitchView extends View {
	private static final int COLOR_OPEN = 0xFF4CD964;
	private static final int COLOR_CLOSED = 0xFFCCCCCC;
	private static final int COLOR_KNOB = 0xFFFFFFFF;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private boolean opened;
	private SwitchListener listener;

	public SwitchView(Context context) {
		this(context, null);
	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener == null) {
					return;
				}
				if (opened) {
					listener.onClose(SwitchView.this);
				} else {
					listener.onOpen(SwitchView.this);
				}
			}
		});
	}

	public void setOnStateChangedListener(SwitchListener listener) {
		this.listener = listener;
	}

	public void setOpened(boolean opened) {
		this.opened = opened;
		invalidate();
	}

	/** Moves the switch to the given state, as the listener decides after a tap. */
	public void toggleSwitch(boolean open) {
		setOpened(open);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight();
		float r = h / 2;
		paint.setColor(opened ? COLOR_OPEN : COLOR_CLOSED);
		rect.set(0, 0, w, h);
		canvas.drawRoundRect(rect, r, r, paint);
		paint.setColor(COLOR_KNOB);
		float cx = opened ? w - r : r;
		canvas.drawCircle(cx, r, r - 2, paint);
	}
}
