/*
 * Click handler that calls NewsDetailActivity_.reload on every click, ignoring which view fired
 * it.
 */
package com.weldavex.activity;

import android.view.View;

class NewsDetailReloadClickListener implements android.view.View.OnClickListener {
    final NewsDetailActivity_ activity;

    NewsDetailReloadClickListener(NewsDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.reload();
        
    }
}
