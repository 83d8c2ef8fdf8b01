package com.weldavex.widget.swiptview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.weldavex.R;

/**
 * ListView for the daily articles. With pull load enabled it shows a footer; when the user
 * scrolls to the end or taps the footer it enters its loading state and calls loadMore, until
 * stopLoading. With pull refresh enabled, pulling the top of the list down calls onRefresh.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** Pull distance, in dp, that counts as a refresh gesture. */
	private static final int PULL_REFRESH_DP = 60;

	private final View footerContent;
	private final ProgressBar footerProgress;
	private final Button footerButton;

	private XListViewListener listener;
	private AbsListView.OnScrollListener onScrollListener;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = true;
	private boolean loading = false;
	private int scrollState = SCROLL_STATE_IDLE;
	private float pullStartY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		View footer = View.inflate(context, R.layout.swipe_list_footer, null);
		footerContent = footer.findViewById(R.id.swipe_footer_content);
		footerProgress = (ProgressBar) footer.findViewById(R.id.swipe_footer_progress);
		footerButton = (Button) footer.findViewById(R.id.swipe_footer_button);
		footerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);
		super.setOnScrollListener(this);
		updateFooter();
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	/** Shows or hides the footer; while disabled, nothing loads more. */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/** Ends the loading state started by reaching the end or tapping the footer. */
	public void stopLoading() {
		loading = false;
		updateFooter();
	}

	private void startLoadMore() {
		if (loading || !pullLoadEnable || listener == null) {
			return;
		}
		loading = true;
		updateFooter();
		listener.loadMore();
	}

	private void updateFooter() {
		footerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
		footerButton.setText(loading ? R.string.drop_down_list_footer_loading_text
				: R.string.xlistview_footer_default_text);
		footerButton.setEnabled(!loading);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (pullRefreshEnable && listener != null) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				pullStartY = atTop() ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (pullStartY < 0 && atTop()) {
					pullStartY = ev.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
				float pulled = pullStartY < 0 ? 0 : ev.getY() - pullStartY;
				pullStartY = -1;
				if (pulled > PULL_REFRESH_DP * getResources().getDisplayMetrics().density) {
					listener.onRefresh();
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				pullStartY = -1;
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	private boolean atTop() {
		return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		onScrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		if (onScrollListener != null) {
			onScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	/** Only the user's scrolling (not a layout pass) reaching the last row loads more. */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollState != SCROLL_STATE_IDLE && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			startLoadMore();
		}
		if (onScrollListener != null) {
			onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
