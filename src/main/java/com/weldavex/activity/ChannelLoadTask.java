package com.weldavex.activity;

class ChannelLoadTask extends org.a.a.c {
    final ChannelActivity_ activity;

    ChannelLoadTask(ChannelActivity_ activity, String id, int executionTime, String tag){
        super(id, executionTime, tag);
        this.activity = activity;
    }

    /**
     * Any Throwable from reloadChannels goes to the default uncaught handler.
     */
    @Override
    public void a() {
        try {
            activity.reloadChannels();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
