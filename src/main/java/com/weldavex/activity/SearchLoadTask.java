package com.weldavex.activity;

/**
 * 加载数据
 */
class SearchLoadTask extends org.a.a.c {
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
     * Calls onRequestResult with the stored URL and flag; any Throwable goes to the default
     * uncaught handler.
     */
    @Override
    public void a() {
        try {
            activity.onRequestResult(url, refresh);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
