package com.weldavex.fragment.channel;

class ZheliLoadTask extends org.androidannotations.api.BackgroundExecutor.Task {
    ZheliLoadTask(ZheliFragment_ zheliFragment_, String s, int i, String s1, String s2, boolean flag2) {
        super(s, i, s1);
        owner = zheliFragment_;
        key = s2;
        flag = flag2;
    }

    @Override
    public void execute() {
        try {
            // Forwards key and flag to callSuperLoadFromCache. Any Throwable goes to the current thread's
            // default uncaught handler.
            ZheliFragment_.callSuperLoadFromCache(owner, key, flag);
            return;
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    final ZheliFragment_ owner;
    private final boolean flag;
    private final String key;
}
