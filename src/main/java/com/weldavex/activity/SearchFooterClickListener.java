/*
 * Click listener that forwards every click to the activity's onSearchClicked; the clicked view is
 * not used.
 */
package com.weldavex.activity;

import android.view.View;

class SearchFooterClickListener implements View.OnClickListener {
    final SearchActivity_ activity;

    SearchFooterClickListener(SearchActivity_ parm) {
        activity = parm;
    }

    @Override
    public void onClick(View v) {
        activity.onSearchClicked();
    }
}
