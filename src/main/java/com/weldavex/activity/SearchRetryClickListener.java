/*
 * Click listener whose every click calls the activity's closeActivity; the clicked view is not
 * used.
 */
package com.weldavex.activity;

import android.view.View;

class SearchRetryClickListener implements View.OnClickListener {
    final SearchActivity_ activity;

    SearchRetryClickListener(SearchActivity_ parm) {
        activity = parm;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }
}
