package com.weldavex.activity;

class SearchRefreshRunnable implements Runnable {
    final SearchActivity_ activity;
    private final boolean refresh;

    SearchRefreshRunnable(SearchActivity_ activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    /**
     * Calls the base showResult with the refresh flag fixed at construction.
     */
    @Override
    public void run() {
        SearchActivity_.callSuperShowResult(activity, refresh);
    }
}
