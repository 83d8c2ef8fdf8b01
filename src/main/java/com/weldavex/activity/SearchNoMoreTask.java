/*
 * Marks the search results as exhausted: shows the no-more toast, turns off the list's has-more
 * flag and ends its load-more state.
 */
package com.weldavex.activity;

import com.weldavex.R;

class SearchNoMoreTask implements Runnable {

    final SearchActivity activity;

    SearchNoMoreTask(SearchActivity parm) {
        activity = parm;
    }

    public void run() {
        activity.showToast(activity.getString(R.string.drop_down_list_footer_no_more_text));
        activity.listView.setHasMore(false);
        activity.listView.onLoadMoreComplete();
    }
}
