/*
 * Holds an activity and a footer type so the footer update can be posted as a Runnable and later
 * run with both values.
 */
package com.weldavex.activity;

class CollectFooterRunnable implements Runnable {
    final CollectListActivity_ activity;
    private final int type;

    CollectFooterRunnable(CollectListActivity_ activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * Runs the base updateFooter on the main thread.
     */
    @Override
    public void run() {
        CollectListActivity_.callSuperUpdateFooter(activity, type);
    }
}
