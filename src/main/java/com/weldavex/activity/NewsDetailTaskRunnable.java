/*
 * Runnable that calls NewsDetailActivity_.runShowContent for the held activity, so the call can be
 * posted.
 */
package com.weldavex.activity;

class NewsDetailTaskRunnable implements Runnable {
    final NewsDetailActivity_ activity;

    NewsDetailTaskRunnable(NewsDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NewsDetailActivity_.runShowContent(activity);
    }
}
