package com.weldavex.activity;

class MainActivityTask extends org.a.a.c {
    final MainActivity_ activity;

    MainActivityTask(MainActivity_ activity,String s, int i, String s1) {
    	super(s, i, s1);
    	this.activity = activity;
    }

    /**
     * Any Throwable from the work goes to the thread's default uncaught exception handler instead
     * of leaving a().
     */
    @Override
    public void a() {
        try {
            MainActivity_.access$3800(activity);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), throwable);
        }
    }
}
