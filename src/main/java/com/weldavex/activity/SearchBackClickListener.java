/*
 * Click listener whose every click calls the activity's startSearch; the clicked view is not used.
 */
package com.weldavex.activity;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final SearchActivity_ activity;

    SearchBackClickListener(SearchActivity_ parm) {
        activity = parm;
    }

    @Override
    public void onClick(View v) {
        activity.startSearch();
    }
}
