package com.weldavex.fragment.channel;

import org.androidannotations.api.BackgroundExecutor.Task;

/**
 * Runs one superclass loadFromDb call with the data and refresh flag captured when the task is built.
 */
class LizhigushiLoadTask extends Task {

    final LizhigushiFragment_ fragment;
    private final String data;
    private final boolean refresh;

    LizhigushiLoadTask(LizhigushiFragment_ lizhigushiFragment_, String id, int delay, String serial, String data, boolean refresh) {
        super(id, delay, serial);
        this.fragment = lizhigushiFragment_;
        this.data = data;
        this.refresh = refresh;
    }

    @Override
    public void execute() {
        try {
            LizhigushiFragment_.callSuperLoadFromDb(this.fragment, this.data, this.refresh);
        } catch (Throwable e) {
            // Any Throwable from loadFromDb goes to the default uncaught-exception handler instead
            // of propagating.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
