/*
 * Captures the addOrRemove flag so a collect refresh can be posted as a Runnable; run passes that
 * flag unchanged to callSuperRefreshCollect.
 */
package com.weldavex.activity;

class CollectRefreshCollectRunnable implements Runnable {
    final CollectListActivity_ activity;
    private final boolean addOrRemove;

    CollectRefreshCollectRunnable(CollectListActivity_ activity, boolean addOrRemove) {
        this.activity = activity;
        this.addOrRemove = addOrRemove;
    }

    /**
     * Runs the base refreshCollect on the main thread.
     */
    @Override
    public void run() {
        CollectListActivity_.callSuperRefreshCollect(activity, addOrRemove);
    }
}
