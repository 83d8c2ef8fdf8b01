/*
 * Marks the end of HomeFragment's list: toasts the no-more-text string, sets hasMore to false on
 * the list view, then stops load-more.
 */
package com.weldavex.fragment;

import com.weldavex.R;

class HomeNoMoreRunnable implements Runnable {
    final HomeFragment fragment;
    HomeNoMoreRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getBaseActivity().showToast(fragment.getString(R.string.drop_down_list_footer_no_more_text));
        fragment.listView.setHasMore(false);
        fragment.listView.stopLoadMore();
    }
}
