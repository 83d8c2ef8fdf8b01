package com.weldavex.fragment.channel;

import org.apache.http.NameValuePair;

class WeirenchushiLoadParamsTask extends org.androidannotations.api.BackgroundExecutor.Task {
    /**
     * The first three arguments go to the superclass and the rest are kept for execute(). The params
     * array is stored as passed, not copied.
     */
    WeirenchushiLoadParamsTask(WeirenchushiFragment_ weirenchushiFragment_, String s, int i, String s1, String s2, boolean flag1, boolean flag2, NameValuePair[] namevaluepair) {
        super(s, i, s1);
        owner = weirenchushiFragment_;
        key = s2;
        flag = flag1;
        reload = flag2;
        params = namevaluepair;
    }

    @Override
    public void execute() {
        try {
            // Any Throwable from callSuperFetchPage goes to the current thread's default uncaught
            // handler.
            WeirenchushiFragment_.callSuperFetchPage(owner, key, flag, reload, params);
            return;
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    final WeirenchushiFragment_ owner;
    private final NameValuePair[] params;
    private final boolean reload;
    private final String key;
    private final boolean flag;
}
