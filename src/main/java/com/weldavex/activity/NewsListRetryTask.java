package com.weldavex.activity;

class NewsListRetryTask extends org.a.a.c {
        final NewsListActivity_ activity;

        private final String url;
        private final boolean refresh;

        NewsListRetryTask(NewsListActivity_ activity, String id, int executionTime, String tag, String url, boolean refresh) {
            super(id, executionTime, tag);
            this.activity = activity;
            this.url = url;
            this.refresh = refresh;
        }

        /**
         * Passes the stored URL and refresh flag to handleResponse; any Throwable goes to the
         * default uncaught handler.
         */
        @Override
        public void a() {
            try {
                activity.handleResponse(url, refresh);
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }
