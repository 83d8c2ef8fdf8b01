package com.weldavex.fragment.channel;

/**
 * The first three constructor arguments go to the superclass. The key and flag are kept for a().
 */
class ChenggonglizhiLoadTask2 extends org.a.a.c {
    ChenggonglizhiLoadTask2(ChenggonglizhiFragment_ chenggonglizhiFragment_, String s, int i, String s1, String s2, boolean flag2) {
        super(s, i, s1);
        owner = chenggonglizhiFragment_;
        key = s2;
        flag = flag2;
    }

    @Override
    public void a() {
        // a() only passes key and flag to access$4200. Any Throwable goes to the current thread's
        // default uncaught handler instead of propagating.
        try {
            ChenggonglizhiFragment_.access$4200(owner, key, flag);
            return;
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    final ChenggonglizhiFragment_ owner;
    private final boolean flag;
    private final String key;
}
