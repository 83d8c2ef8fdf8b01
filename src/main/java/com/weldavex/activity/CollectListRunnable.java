/*
 * Holds a news list, taken at construction, so showing it can be posted as a Runnable; the list
 * goes unchanged to callSuperShowNews.
 */
package com.weldavex.activity;

import java.util.List;

class CollectListRunnable implements Runnable {
    final CollectListActivity_ activity;
    private final List newsList;

    CollectListRunnable(CollectListActivity_ activity, List newsList) {
        this.activity = activity;
        this.newsList = newsList;
    }

    /**
     * Runs the base showNews on the main thread.
     */
    @Override
    public void run() {
        CollectListActivity_.callSuperShowNews(activity, newsList);
    }
}
