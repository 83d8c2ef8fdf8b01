/*
 * Runnable that passes the activity and the index fixed at construction to
 * MainActivity_.callSuperHandleUpdateAction, so the call can be posted for later.
 */
package com.weldavex.activity;

class MainActivityIndexRunnable implements Runnable {
    final MainActivity_ activity;
    private final int index;

    MainActivityIndexRunnable(MainActivity_ activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        MainActivity_.callSuperHandleUpdateAction(activity, index);
    }
}
