package com.weldavex.activity;

class NewsListInitRunnable implements Runnable {
    final NewsListActivity_ activity;

    NewsListInitRunnable(NewsListActivity_ activity) {
        this.activity = activity;
    }

    /**
     * Defers initView until whoever holds this Runnable runs it.
     */
    @Override
    public void run() {
        activity.initView();
    }
}
