/*
 * Click handler bound to one CollectListActivity_; every click, whichever view sent it, calls
 * resetList on that activity.
 */
package com.weldavex.activity;

import android.view.View;

class CollectRetryClickListener implements View.OnClickListener {
    final CollectListActivity_ activity;

    CollectRetryClickListener(CollectListActivity_ parm) {
        activity = parm;
    }

    /**
     * Starts the list again from page 1.
     */
    @Override
    public void onClick(View v) {
        activity.resetList();
    }
}
