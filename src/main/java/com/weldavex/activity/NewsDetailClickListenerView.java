/*
 * Click handler that calls NewsDetailActivity_.showPopupMenu, passing the clicked view itself as
 * the argument.
 */
package com.weldavex.activity;

import android.view.View;

class NewsDetailClickListenerView implements android.view.View.OnClickListener {
    final NewsDetailActivity_ activity;

    NewsDetailClickListenerView(NewsDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPopupMenu(view);
        
    }
}
