/*
 * Click handler that calls NewsDetailActivity_.closeActivity on every click, without using the
 * clicked view.
 */
package com.weldavex.activity;

import android.view.View;

class NewsDetailCloseClickListener implements android.view.View.OnClickListener {
    final NewsDetailActivity_ activity;

    NewsDetailCloseClickListener(NewsDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeActivity();
        
    }
}
