package com.weldavex.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * 加载数据
 */
class SearchLoadTask extends BackgroundExecutor.Task {
    final SearchActivity_ activity;

    private final String url;
    private final boolean refresh;

    SearchLoadTask(SearchActivity_ activity, String id, int executionTime, String tag, String url, boolean refresh) {
        super(id, executionTime, tag);
        this.activity = activity;
        this.url = url;
        this.refresh = refresh;
    }
    /**
     * Calls the base onCachedResult with the stored URL and flag; any Throwable goes to the default
     * uncaught handler.
     */
    @Override
    public void execute() {
        try {
            SearchActivity_.callSuperOnCachedResult(activity, url, refresh);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
