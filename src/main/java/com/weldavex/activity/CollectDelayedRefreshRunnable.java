/*
 * Loads the next collect page: firstPage keeps the current page, then page advances by one (for
 * example, 2 to 3) before loadNews(false).
 */
package com.weldavex.activity;

class CollectDelayedRefreshRunnable implements Runnable {
    final CollectRefreshClickListener owner;

    CollectDelayedRefreshRunnable(CollectRefreshClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.firstPage = owner.activity.page;
        owner.activity.page ++;
        owner.activity.loadNews(false);
    }
}
