/*
 * Background task that runs the activity's base requestSearch via
 * SearchActivity_.callSuperRequestSearch, with the URL, refresh and append flags and name-value
 * parameters captured at construction. The id, execution time and tag go unchanged to
 * BackgroundExecutor.Task, which decides when execute runs.
 */
package com.weldavex.activity;

import org.androidannotations.api.BackgroundExecutor;

import org.apache.http.NameValuePair;

class SearchPagedLoadTask extends BackgroundExecutor.Task {
    final SearchActivity_ activity;

    /**
     * These values are captured once, so the worker uses what was passed when the task was built,
     * even if the activity's state changes afterwards.
     */
    private final String url;
    private final boolean refresh;
    private final boolean append;
    private final NameValuePair[] params;

    SearchPagedLoadTask(SearchActivity_ activity, String id, int executionTime, String tag, String url, boolean refresh, boolean append, NameValuePair[] params) {
        super(id, executionTime, tag);
        this.activity = activity;
        this.url = url;
        this.refresh = refresh;
        this.append = append;
        this.params = params;
    }

    /**
     * Any Throwable from the base requestSearch goes to the default uncaught handler instead of escaping
     * this method.
     */
    @Override
    public void execute() {
        try {
            SearchActivity_.callSuperRequestSearch(activity, this.url, this.refresh, this.append, this.params);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
