/*
 * Background task that calls the activity's base fetchChannels via
 * ChannelActivity_.callSuperFetchChannels; its id, execution time and tag go unchanged to
 * BackgroundExecutor.Task, which decides when execute runs.
 */
package com.weldavex.activity;

import org.androidannotations.api.BackgroundExecutor;

class ChannelLoadTask extends BackgroundExecutor.Task {
    final ChannelActivity_ activity;

    ChannelLoadTask(ChannelActivity_ activity, String id, int executionTime, String tag){
        super(id, executionTime, tag);
        this.activity = activity;
    }

    /**
     * Any Throwable from fetchChannels goes to the default uncaught handler.
     */
    @Override
    public void execute() {
        try {
            ChannelActivity_.callSuperFetchChannels(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
