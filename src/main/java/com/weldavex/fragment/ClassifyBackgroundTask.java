/*
 * Runs a content parse for a ClassifyFragment_ on the AndroidAnnotations BackgroundExecutor. The
 * id, delay and serial go to the Task superclass to schedule it, while text and flag are held
 * until execute() passes them to callSuperParseContent.
 */
package com.weldavex.fragment;

class ClassifyBackgroundTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final ClassifyFragment_ fragment;
    private final String text;
    private final boolean flag;
    ClassifyBackgroundTask(ClassifyFragment_ fragment, String id, int delay, String serial, String text, boolean flag) {
        super(id, delay, serial);
        this.fragment = fragment;
        this.text = text;
        this.flag = flag;
    }

    @Override
    public void execute() {
        try {
            ClassifyFragment_.callSuperParseContent(fragment, text, flag);
        } catch (Throwable exception) {
            // Any Throwable goes to the default uncaught-exception handler instead of propagating
            // out of execute().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
