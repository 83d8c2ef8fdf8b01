package com.weldavex.activity;

import org.androidannotations.api.BackgroundExecutor;

class MainActivityTask extends BackgroundExecutor.Task {
    final MainActivity_ activity;

    MainActivityTask(MainActivity_ activity,String s, int i, String s1) {
    	super(s, i, s1);
    	this.activity = activity;
    }

    /**
     * Any Throwable from the work goes to the thread's default uncaught exception handler instead
     * of leaving execute().
     */
    @Override
    public void execute() {
        try {
            MainActivity_.callSuperCheckUpdate(activity);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), throwable);
        }
    }
}
