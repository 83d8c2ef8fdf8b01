package com.weldavex.fragment.channel;

class WeirenchushiLoadTask extends org.androidannotations.api.BackgroundExecutor.Task {
    WeirenchushiLoadTask(WeirenchushiFragment_ weirenchushiFragment_, String s, int i, String s1, String s2, boolean flag2) {
        super(s, i, s1);
        owner = weirenchushiFragment_;
        key = s2;
        flag = flag2;
    }

    /**
     * execute() forwards key and flag to callSuperLoadFromCache. Any Throwable is handed to the current thread's
     * default uncaught handler rather than thrown.
     */
    @Override
    public void execute() {
        try {
            WeirenchushiFragment_.callSuperLoadFromCache(owner, key, flag);
            return;
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    final WeirenchushiFragment_ owner;
    private final boolean flag;
    private final String key;
}
