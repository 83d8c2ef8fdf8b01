package com.weldavex.activity;

class NewsListInitRunnable implements Runnable {
    final NewsListActivity_ activity;

    NewsListInitRunnable(NewsListActivity_ activity) {
        this.activity = activity;
    }

    /**
     * Runs the base notifyAdapter on the main thread.
     */
    @Override
    public void run() {
        NewsListActivity_.callSuperNotifyAdapter(activity);
    }
}
