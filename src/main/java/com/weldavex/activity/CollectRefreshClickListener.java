/*
 * Click handler for the next collect page: it enters the list's load-more state if not already
 * loading, then posts CollectDelayedRefreshRunnable after 2000 ms.
 */
package com.weldavex.activity;

import android.os.Handler;
import android.view.View;

class CollectRefreshClickListener implements View.OnClickListener {
    final CollectListActivity activity;

    CollectRefreshClickListener(CollectListActivity parm) {
        activity = parm;
    }

    @Override
    public void onClick(View paramView) {
        if (!activity.listView.isLoadingMore()) {
            activity.listView.onLoadMoreBegin();
        }
        try {
            new Handler().postDelayed(new CollectDelayedRefreshRunnable(this), 2000);
        } catch (Exception e) {
            // If posting fails, page rolls back to firstPage and CollectRetryRunnable updates the
            // footer 2000 ms later.
            activity.page = activity.firstPage;
            e.printStackTrace();
            new Handler().postDelayed(new CollectRetryRunnable(this), 2000);
        }
    }
}
