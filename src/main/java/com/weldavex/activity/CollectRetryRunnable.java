/*
 * Delayed step that only calls updateFooter(4) on the collect list activity.
 */
package com.weldavex.activity;

class CollectRetryRunnable implements Runnable {
    final CollectRefreshClickListener owner;

    CollectRetryRunnable(CollectRefreshClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.updateFooter(4);
    }
}
