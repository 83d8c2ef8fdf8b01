package com.weldavex.widget.swiptview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.weldavex.R;

/**
 * ListView with a "load more" footer. When the user scrolls to the end while auto-load is on, or
 * taps the footer, the list enters its loading state (the footer says so) and calls its bottom
 * listener. The owner ends loading with stopLoading() or any of its synonyms, and says with
 * setHasMore(false) that there is no more, which the footer then shows.
 */
public class SwipeListView extends ListView implements AbsListView.OnScrollListener {

	/** setLoadState values. */
	public static final int LOAD_STATE_NO_MORE = -1;
	public static final int LOAD_STATE_IDLE = 0;
	public static final int LOAD_STATE_LOADING = 1;

	/** Set while the scroll path's default hands over to onLoadingMore, so the defaults do not loop. */
	private static boolean scrollDefaultRunning;

	/**
	 * Bottom listener. onBottom is called when the user scrolls to the end (auto-load on),
	 * onLoadingMore when the footer is tapped; each defaults to the other path's handler.
	 */
	public interface OnBottomListener {
		default void onBottom() {
			onscrollBottom();
		}

		default void onLoadingMore() {
			onBottom();
		}

		default void onscrollBottom() {
			if (scrollDefaultRunning) {
				return;
			}
			scrollDefaultRunning = true;
			try {
				onLoadingMore();
			} finally {
				scrollDefaultRunning = false;
			}
		}

		/** Kept for listeners that declare it; the list has no ad rows that would call it. */
		default void onAdClick() {
		}
	}

	private final View footer;
	private final View footerContent;
	private final ProgressBar footerProgress;
	private final Button footerButton;

	private View.OnClickListener onBottomClickListener;
	private OnBottomListener onBottomListener;
	private AbsListView.OnScrollListener onScrollListener;

	private boolean autoLoadOnBottom = true;
	private boolean hasMore = true;
	private boolean loading = false;
	private boolean footerVisible = true;
	private int scrollState = SCROLL_STATE_IDLE;

	public SwipeListView(Context context) {
		this(context, null);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		footer = View.inflate(context, R.layout.swipe_list_footer, null);
		footerContent = footer.findViewById(R.id.swipe_footer_content);
		footerProgress = (ProgressBar) footer.findViewById(R.id.swipe_footer_progress);
		footerButton = (Button) footer.findViewById(R.id.swipe_footer_button);
		footerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBottomReached(false);
			}
		});
		addFooterView(footer, null, false);
		super.setOnScrollListener(this);
		updateFooter();
	}

	public void setOnBottomListener(View.OnClickListener listener) {
		onBottomClickListener = listener;
	}

	public void setOnBottomListener(OnBottomListener listener) {
		onBottomListener = listener;
	}

	public void setAutoLoadOnBottom(boolean autoLoadOnBottom) {
		this.autoLoadOnBottom = autoLoadOnBottom;
	}

	public void setFooterVisible(boolean visible) {
		footerVisible = visible;
		footerContent.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
		updateFooter();
	}

	public boolean hasMore() {
		return hasMore;
	}

	/** -1: no more; 0: idle; 1: loading. */
	public void setLoadState(int state) {
		if (state == LOAD_STATE_NO_MORE) {
			hasMore = false;
			loading = false;
			updateFooter();
		} else if (state == LOAD_STATE_LOADING) {
			startLoadingMore();
		} else {
			stopLoading();
		}
	}

	public boolean isLoadingMore() {
		return loading;
	}

	public boolean isLoading() {
		return isLoadingMore();
	}

	/** Shows the footer's loading state; the caller then fetches the next page. */
	public void startLoadingMore() {
		loading = true;
		updateFooter();
	}

	public void startLoadMore() {
		startLoadingMore();
	}

	public void startLoading() {
		startLoadingMore();
	}

	public void onLoadMoreBegin() {
		startLoadingMore();
	}

	/** Ends the loading state; the footer then offers more, or says there is no more. */
	public void stopLoading() {
		loading = false;
		updateFooter();
	}

	public void finishLoading() {
		stopLoading();
	}

	public void finishLoadingMore() {
		stopLoading();
	}

	public void finishLoadMore() {
		stopLoading();
	}

	public void stopLoadMore() {
		stopLoading();
	}

	public void stopLoadingMore() {
		stopLoading();
	}

	public void loadComplete() {
		stopLoading();
	}

	public void onLoadComplete() {
		stopLoading();
	}

	public void onLoadMoreComplete() {
		stopLoading();
	}

	public void onBottomComplete() {
		stopLoading();
	}

	private void updateFooter() {
		footerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
		if (loading) {
			footerButton.setText(R.string.drop_down_list_footer_loading_text);
		} else if (hasMore) {
			footerButton.setText(R.string.drop_down_list_footer_default_text);
		} else {
			footerButton.setText(R.string.drop_down_list_footer_no_more_text);
		}
		footerButton.setEnabled(!loading && hasMore);
	}

	/**
	 * Starts loading and tells the bottom listener, unless a load is running, there is no more or
	 * the footer is hidden (the owner is still loading the first page).
	 */
	private void onBottomReached(boolean byScroll) {
		if (loading || !hasMore || !footerVisible) {
			return;
		}
		if (onBottomClickListener == null && onBottomListener == null) {
			return;
		}
		startLoadingMore();
		if (onBottomClickListener != null) {
			onBottomClickListener.onClick(footerButton);
		}
		if (onBottomListener != null) {
			if (byScroll) {
				onBottomListener.onBottom();
			} else {
				onBottomListener.onLoadingMore();
			}
		}
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		onScrollListener = listener;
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
		if (autoLoadOnBottom && scrollState != SCROLL_STATE_IDLE && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			onBottomReached(true);
		}
		if (onScrollListener != null) {
			onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
