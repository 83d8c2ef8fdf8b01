package com.weldavex.activity;

class NewsListRefreshRunnable implements Runnable {
    final NewsListActivity_ activity;
    private final boolean refresh;

    NewsListRefreshRunnable(NewsListActivity_ activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    /**
     * Calls the base showData with the refresh flag fixed when this Runnable was built.
     */
    @Override
    public void run() {
        NewsListActivity_.callSuperShowData(activity, refresh);
    }
}
