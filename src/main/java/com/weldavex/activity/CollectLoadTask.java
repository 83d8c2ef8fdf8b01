package com.weldavex.activity;

import org.androidannotations.api.BackgroundExecutor;

class CollectLoadTask extends BackgroundExecutor.Task {
    final CollectListActivity_ activity;
    private final boolean force;

    CollectLoadTask(CollectListActivity_ activity, String id, int delay, String serial, boolean force) {
        super(id, delay, serial);
        this.activity = activity;
        this.force = force;
    }

    /**
     * Runs the base requestPage off the UI thread; any Throwable goes to the default uncaught
     * handler.
     */
    @Override
    public void execute() {
        try {
            CollectListActivity_.callSuperRequestPage(activity, force);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
