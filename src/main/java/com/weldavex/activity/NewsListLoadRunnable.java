package com.weldavex.activity;

class NewsListLoadRunnable implements Runnable {
    final NewsListActivity_ activity;
    private final String sql;
    private final boolean refresh;

    NewsListLoadRunnable(NewsListActivity_ activity, String sql, boolean refresh) {
        this.activity = activity;
        this.sql = sql;
        this.refresh = refresh;
    }

    /**
     * Passes the query string and refresh flag stored at construction to the base handleResponse.
     */
    @Override
    public void run() {
        NewsListActivity_.callSuperHandleResponse(activity, sql, refresh);
    }
}
