/*
 * Captures the force flag at construction so a news load can be posted as a Runnable and later run
 * with that same flag.
 */
package com.weldavex.activity;

class CollectLoadNewsRunnable implements Runnable {
    final CollectListActivity_ activity;
    private final boolean force;

    CollectLoadNewsRunnable(CollectListActivity_ activity, boolean force) {
        this.activity = activity;
        this.force = force;
    }

    /**
     * Runs the base loadNews on the main thread.
     */
    @Override
    public void run() {
        CollectListActivity_.callSuperLoadNews(activity, force);
    }
}
