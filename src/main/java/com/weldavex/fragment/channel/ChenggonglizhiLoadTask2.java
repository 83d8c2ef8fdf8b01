package com.weldavex.fragment.channel;

/**
 * The first three constructor arguments go to the superclass. The key and flag are kept for execute().
 */
class ChenggonglizhiLoadTask2 extends org.androidannotations.api.BackgroundExecutor.Task {
    ChenggonglizhiLoadTask2(ChenggonglizhiFragment_ chenggonglizhiFragment_, String s, int i, String s1, String s2, boolean flag2) {
        super(s, i, s1);
        owner = chenggonglizhiFragment_;
        key = s2;
        flag = flag2;
    }

    @Override
    public void execute() {
        // execute() only passes key and flag to the superclass loadFromDb. Any Throwable goes to the current thread's
        // default uncaught handler instead of propagating.
        try {
            ChenggonglizhiFragment_.callSuperLoadFromDb(owner, key, flag);
            return;
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    final ChenggonglizhiFragment_ owner;
    private final boolean flag;
    private final String key;
}
