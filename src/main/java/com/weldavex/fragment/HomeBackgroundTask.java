package com.weldavex.fragment;

class HomeBackgroundTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final HomeFragment_ fragment;
    private final String text;
    private final boolean flag;
    HomeBackgroundTask(HomeFragment_ fragment, String id, int delay, String serial, String text, boolean flag) {
        // id, delay and serial go to the superclass unchanged; text and flag are kept for
        // parseContent.
        super(id, delay, serial);
        this.fragment = fragment;
        this.text = text;
        this.flag = flag;
    }

    @Override
    public void execute() {
        try {
            HomeFragment_.callSuperParseContent(fragment, text, flag);
        } catch (Throwable exception) {
            // A Throwable goes to the default uncaught-exception handler rather than out of execute().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
