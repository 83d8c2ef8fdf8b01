package com.weldavex.fragment;

class HomeLoadDataTask extends org.a.a.c {
    final HomeFragment_ fragment;
    private final String text;
    private final boolean flag;
    HomeLoadDataTask(HomeFragment_ fragment, String id, int delay, String serial, String text, boolean flag) {
        // id, delay and serial go to the superclass unchanged; text and flag are kept for
        // loadData.
        super(id, delay, serial);
        this.fragment = fragment;
        this.text = text;
        this.flag = flag;
    }

    @Override
    public void a() {
        try {
            fragment.loadData(text, flag);
        } catch (Throwable exception) {
            // A Throwable goes to the default uncaught-exception handler rather than out of a().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
