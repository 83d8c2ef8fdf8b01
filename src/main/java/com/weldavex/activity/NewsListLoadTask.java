/*
 * Background task that calls the activity's base fetchData via
 * NewsListActivity_.callSuperFetchData, with the URL, refresh and append flags and name-value
 * parameters fixed at construction.
 */
package com.weldavex.activity;

import org.androidannotations.api.BackgroundExecutor;

import org.apache.http.NameValuePair;

/**
 * The id, execution time and tag go unchanged to BackgroundExecutor.Task.
 */
class NewsListLoadTask extends BackgroundExecutor.Task {
    final NewsListActivity_ activity;

    private final String url;
    private final boolean refresh;
    private final boolean append;
    private final NameValuePair[] params;

    NewsListLoadTask(NewsListActivity_ activity, String id, int executionTime, String tag, String url, boolean refresh, boolean append, NameValuePair[] params) {
        super(id, executionTime, tag);
        this.activity = activity;
        this.url = url;
        this.refresh = refresh;
        this.append = append;
        this.params = params;
    }

    @Override
    public void execute() {
        try {
            NewsListActivity_.callSuperFetchData(activity, url, refresh, append, this.params);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
