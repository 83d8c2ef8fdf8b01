package com.weldavex.activity;

import org.androidannotations.api.BackgroundExecutor;

class NewsDetailTask extends BackgroundExecutor.Task {
    final NewsDetailActivity_ activity;
    private final String url;

    NewsDetailTask(NewsDetailActivity_ activity, String s, int i, String s1, String url) {
        super(s, i, s1);
        this.activity = activity;
        this.url = url;
    }

    /**
     * Any Throwable from the work goes to the default uncaught exception handler instead of
     * leaving execute().
     */
    @Override
    public void execute() {
        try {
            NewsDetailActivity_.runParseContent(activity, url);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), throwable);
        }
    }
}
