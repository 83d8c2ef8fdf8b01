package com.weldavex.activity;

class SearchInitRunnable implements Runnable {
    final SearchActivity_ activity;

    SearchInitRunnable(SearchActivity_ activity) {
        this.activity = activity;
    }

    /**
     * Defers setupViews until whoever holds this Runnable runs it.
     */
    @Override
    public void run() {
        activity.setupViews();
    }
}
