package com.weldavex.fragment.channel;

/**
 * Runs loadFromDatabase; taskId, delay and serial go only to the superclass
 * constructor.
 */
class ShangganLoadPageTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final ShangganFragment_ bashanggonglizhiFragment_;
    private final String channelName;
    private final boolean extended;

    ShangganLoadPageTask(ShangganFragment_ bashanggonglizhiFragment_, String taskId, int delay, String serial, String channelName, boolean extended) {
        super(taskId, delay, serial);
        this.bashanggonglizhiFragment_ = bashanggonglizhiFragment_;
        this.channelName = channelName;
        this.extended = extended;
    }

    @Override
    public void execute() {
        try {
            this.bashanggonglizhiFragment_.loadFromDatabase(this.channelName, this.extended);
        } catch (Throwable th) {
            // Any Throwable, errors included, goes to the default uncaught exception handler
            // instead of propagating out of execute().
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread currentThread = Thread.currentThread();
            defaultUncaughtExceptionHandler.uncaughtException(currentThread, th);
        }
    }
}
