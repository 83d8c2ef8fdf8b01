package com.weldavex.fragment.channel;

class ZhichanglizhiLoadTask extends org.androidannotations.api.BackgroundExecutor.Task {
    ZhichanglizhiLoadTask(ZhichanglizhiFragment_ zhichanglizhiFragment_, String s, int i, String s1, String s2, boolean flag2) {
        super(s, i, s1);
        owner = zhichanglizhiFragment_;
        key = s2;
        flag = flag2;
    }

    @Override
    public void execute() {
        // execute() forwards key and flag to access$4200. Any Throwable goes to the current thread's
        // default uncaught handler rather than being thrown.
        try {
            ZhichanglizhiFragment_.access$4200(owner, key, flag);
            return;
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    final ZhichanglizhiFragment_ owner;
    private final boolean flag;
    private final String key;
}
