package com.weldavex.activity;

import org.androidannotations.api.BackgroundExecutor;

class NewsListRetryTask extends BackgroundExecutor.Task {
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
         * Passes the stored URL and refresh flag to the base loadFromDb; any Throwable goes to the
         * default uncaught handler.
         */
        @Override
        public void execute() {
            try {
                NewsListActivity_.callSuperLoadFromDb(activity, url, refresh);
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }
