package com.weldavex.fragment.channel;

/**
 * Bound to RenshengganwuFragment_ and runs loadFromDatabase; taskId, delay and serial go
 * only to the superclass constructor.
 */
class ChenggonglizhiLoadPageTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final RenshengganwuFragment_ renshengganwuFragment_;
    private final String channelName;
    private final boolean extended;

    ChenggonglizhiLoadPageTask(RenshengganwuFragment_ renshengganwuFragment_, String taskId, int delay, String serial, String channelName, boolean extended) {
        super(taskId, delay, serial);
        this.renshengganwuFragment_ = renshengganwuFragment_;
        this.channelName = channelName;
        this.extended = extended;
    }

    @Override
    public void execute() {
        try {
            this.renshengganwuFragment_.loadFromDatabase(this.channelName, this.extended);
        } catch (Throwable th) {
            // Any Throwable goes to the default uncaught exception handler rather than escaping
            // execute().
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread currentThread = Thread.currentThread();
            defaultUncaughtExceptionHandler.uncaughtException(currentThread, th);
        }
    }
}
