/*
 * Packages one fetch for the AndroidAnnotations BackgroundExecutor. taskId, delay and serial go
 * only to BackgroundExecutor.Task, and the other four values are stored for execute. execute calls
 * fetchPage on the stored fragment instance itself, in the same argument order as the constructor,
 * and sends any Throwable to the default uncaught exception handler.
 */
package com.weldavex.fragment.channel;

import org.apache.http.NameValuePair;

/**
 * Runs fetchPage with values fixed at construction.
 */
class RenshengganwuRequestTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final RenshengganwuFragment_ renshengganwuFragment_;
    private final String channelName;
    private final boolean extended;
    private final boolean onlyCache;
    private final NameValuePair[] params;

    RenshengganwuRequestTask(RenshengganwuFragment_ renshengganwuFragment_, String taskId, int delay, String serial, String channelName, boolean onlyCache, boolean extended, NameValuePair[] pairs) {
        super(taskId, delay, serial);
        this.renshengganwuFragment_ = renshengganwuFragment_;
        this.channelName = channelName;
        this.onlyCache = onlyCache;
        this.extended = extended;
        // The array is stored by reference, so any change the caller makes to it before execute
        // runs is what fetchPage receives.
        this.params = pairs;
    }

    @Override
    public void execute() {
        try {
            this.renshengganwuFragment_.fetchPage(this.channelName, this.onlyCache, this.extended, this.params);
        } catch (Throwable th) {
            // Any Throwable goes to the default uncaught exception handler rather than escaping
            // execute().
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread currentThread = Thread.currentThread();
            defaultUncaughtExceptionHandler.uncaughtException(currentThread, th);
        }
    }
}
