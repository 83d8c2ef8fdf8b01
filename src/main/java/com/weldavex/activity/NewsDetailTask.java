package com.weldavex.activity;

class NewsDetailTask extends org.a.a.c {
    final NewsDetailActivity_ activity;
    private final String url;

    NewsDetailTask(NewsDetailActivity_ activity, String s, int i, String s1, String url) {
        super(s, i, s1);
        this.activity = activity;
        this.url = url;
    }

    /**
     * Any Throwable from the work goes to the default uncaught exception handler instead of
     * leaving a().
     */
    @Override
    public void a() {
        try {
            NewsDetailActivity_.access$3900(activity, url);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), throwable);
        }
    }
}
