package com.weldavex.fragment.channel;

/**
 * Runs the base loadFromCache; taskId, delay and serial go only to the superclass constructor.
 */
class QingchunlizhiLoadPageTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final QingchunlizhiFragment_ QingchunlizhiFragment_;
    private final String channelName;
    private final boolean extended;

    QingchunlizhiLoadPageTask(QingchunlizhiFragment_ QingchunlizhiFragment_, String taskId, int delay, String serial, String channelName, boolean extended) {
        super(taskId, delay, serial);
        this.QingchunlizhiFragment_ = QingchunlizhiFragment_;
        this.channelName = channelName;
        this.extended = extended;
    }

    @Override
    public void execute() {
        try {
            QingchunlizhiFragment_.callSuperLoadFromCache(this.QingchunlizhiFragment_, this.channelName, this.extended);
        } catch (Throwable th) {
            // Any Throwable, errors included, goes to the default uncaught exception handler
            // instead of propagating out of execute().
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread currentThread = Thread.currentThread();
            defaultUncaughtExceptionHandler.uncaughtException(currentThread, th);
        }
    }
}
