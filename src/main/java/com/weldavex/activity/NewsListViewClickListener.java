/*
 * Click listener that passes the clicked view itself to the activity's showPopupMenu.
 */
package com.weldavex.activity;

import android.view.View;

class NewsListViewClickListener implements View.OnClickListener {
    final NewsListActivity_ activity;

    NewsListViewClickListener(NewsListActivity_ parm) {
        activity = parm;
    }

    @Override
    public void onClick(View v) {
        activity.showPopupMenu(v);
    }
}
