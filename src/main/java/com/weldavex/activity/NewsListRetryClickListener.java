/*
 * Click listener whose every click closes the screen through the activity's closeActivity; the
 * clicked view is not used.
 */
package com.weldavex.activity;

import android.view.View;

class NewsListRetryClickListener implements View.OnClickListener {
    final NewsListActivity_ activity;

    NewsListRetryClickListener(NewsListActivity_ parm) {
        activity = parm;
    }

    @Override
    public void onClick(View arg0) {
        activity.closeActivity();
    }
}
