package com.weldavex.activity;

class SearchLoadRunnable implements Runnable {
    final SearchActivity_ activity;
    private final String sql;
    private final boolean refresh;

    SearchLoadRunnable(SearchActivity_ activity, String sql, boolean refresh) {
        this.activity = activity;
        this.sql = sql;
        this.refresh = refresh;
    }

    /**
     * Passes the query string and refresh flag stored at construction to the base onRequestResult.
     */
    @Override
    public void run() {
        SearchActivity_.callSuperOnRequestResult(activity, sql, refresh);
    }
}
