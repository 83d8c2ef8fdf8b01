/*
 * Schedules a reload of the collect list 2000 ms later. If scheduling throws, it instead shows a
 * toast, stops the refresh spinner and swaps the list for the no-network layout.
 */
package com.weldavex.activity;

import android.os.Handler;
import android.view.View;

import com.weldavex.R;

class CollectLoadRunnable implements Runnable {

    final CollectListActivity activity;

    CollectLoadRunnable(CollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // new Handler() binds to the calling thread's Looper.
            new Handler().postDelayed(new CollectDelayedFailRunnable(this), 2000);
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast(activity.getString(R.string.not_network));
            activity.refreshLayout.setRefreshing(false);
            activity.refreshLayout.setVisibility(View.GONE);
            activity.listView.setFooterVisible(true);
            activity.noNetLayout.setVisibility(View.VISIBLE);
        }

    }
}
