package com.weldavex.activity;

class SearchInitRunnable implements Runnable {
    final SearchActivity_ activity;

    SearchInitRunnable(SearchActivity_ activity) {
        this.activity = activity;
    }

    /**
     * Runs the base clearAdapter on the main thread.
     */
    @Override
    public void run() {
        SearchActivity_.callSuperClearAdapter(activity);
    }
}
