package com.weldavex.widget.swiptview;

/**
 * Listener of an XListView: onRefresh when the user pulls the top of the list down (pull refresh
 * enabled), loadMore when the user reaches the end or taps the footer (pull load enabled).
 */
public interface XListViewListener {
	void onRefresh();

	void loadMore();
}
