/*
 * Click listener that forwards every click to the activity's reload; the clicked view is not used.
 */
package com.weldavex.activity;

import android.view.View;

class NewsListFooterClickListener implements View.OnClickListener {
    final NewsListActivity_ activity;

    NewsListFooterClickListener(NewsListActivity_ parm) {
        activity = parm;
    }

    @Override
    public void onClick(View v) {
        activity.reload();
    }
}
