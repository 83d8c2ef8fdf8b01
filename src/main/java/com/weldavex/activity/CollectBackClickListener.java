/*
 * Click handler bound to one CollectListActivity_; every click, whichever view sent it, calls
 * close on that activity.
 */
package com.weldavex.activity;

import android.view.View;

class CollectBackClickListener implements View.OnClickListener {
    final CollectListActivity_ activity;

    CollectBackClickListener(CollectListActivity_ parm) {
        activity = parm;
    }

    /**
     * Closes the collect list.
     */
    @Override
    public void onClick(View v) {
        activity.close();
    }
}
