/*
 * Delayed reload of the collect list: resets page to 1, sets firstLoad and calls loadNews(false).
 */
package com.weldavex.activity;

class CollectDelayedFailRunnable implements Runnable {
    final CollectLoadRunnable owner;

    CollectDelayedFailRunnable(CollectLoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.page = 1;
        owner.activity.firstLoad = true;
        owner.activity.loadNews(false);
    }
}
