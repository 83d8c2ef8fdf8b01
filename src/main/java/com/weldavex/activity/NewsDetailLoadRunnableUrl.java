/*
 * Runnable that captures a URL and a flag at construction and, when run, passes them with the
 * activity to NewsDetailActivity_.runOnContentLoaded, so the call can be posted.
 */
package com.weldavex.activity;

class NewsDetailLoadRunnableUrl implements Runnable {
    final NewsDetailActivity_ activity;
    private final String url;
    private final boolean enabled;

    NewsDetailLoadRunnableUrl(NewsDetailActivity_ activity, String url, boolean enabled) {
        this.activity = activity;
        this.url = url;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        NewsDetailActivity_.runOnContentLoaded(activity, url, enabled);
    }
}
