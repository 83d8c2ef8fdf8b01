/*
 * Click handler that hands the clicked view to NewsDetailActivity_.onCollectClick on every click.
 */
package com.weldavex.activity;

import android.view.View;

class NewsDetailCollectClickListener implements android.view.View.OnClickListener {
    final NewsDetailActivity_ activity;

    NewsDetailCollectClickListener(NewsDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onCollectClick(view);
    }
}
