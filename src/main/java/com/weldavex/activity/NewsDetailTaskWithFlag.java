/*
 * Background task that runs NewsDetailActivity_.runFetchContent with the URL and flag captured at
 * construction. Any Throwable from that work, errors included, is passed to the thread's default
 * uncaught exception handler instead of leaving execute().
 */
package com.weldavex.activity;

import org.androidannotations.api.BackgroundExecutor;

class NewsDetailTaskWithFlag extends BackgroundExecutor.Task {
    final NewsDetailActivity_ activity;
    private final String url;
    private final boolean enabled;

    NewsDetailTaskWithFlag(NewsDetailActivity_ activity,String s, int i, String s1,String url, boolean enabled) {
        super(s, i, s1);
        this.activity = activity;
        this.url = url;
        this.enabled = enabled;
    }

    @Override
    public void execute() {
        try {
            NewsDetailActivity_.runFetchContent(activity, url, enabled);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), throwable);
        }
    }
}
