/*
 * Background task that runs callSuperFetchData for a ClassifyFragment_ when the BackgroundExecutor
 * executes it. The id, delay and serial configure the Task superclass, and the text and flag
 * captured here are the arguments that fetch receives.
 */
package com.weldavex.fragment;

class ClassifyLoadDataTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final ClassifyFragment_ fragment;
    private final String text;
    private final boolean flag;
    ClassifyLoadDataTask(ClassifyFragment_ fragment, String id, int delay, String serial, String text, boolean flag) {
        super(id, delay, serial);
        this.fragment = fragment;
        this.text = text;
        this.flag = flag;
    }

    @Override
    public void execute() {
        try {
            ClassifyFragment_.callSuperFetchData(fragment, text, flag);
        } catch (Throwable exception) {
            // Any Throwable goes to the default uncaught-exception handler instead of propagating
            // out of execute().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
