/*
 * Background task that holds a fragment, a key, two flags and a parameter array. When the executor
 * calls execute(), it passes them, in the stored order, to ZheliFragment_.callSuperFetchPage.
 */
package com.weldavex.fragment.channel;

import org.apache.http.NameValuePair;

class ZheliLoadParamsTask extends org.androidannotations.api.BackgroundExecutor.Task {
    /**
     * The first three arguments go to the superclass. The array reference is stored as passed, so
     * later changes to that array by the caller show up when execute() runs.
     */
    ZheliLoadParamsTask(ZheliFragment_ zheliFragment_, String s, int i, String s1, String s2, boolean flag1, boolean flag2, NameValuePair[] namevaluepair) {
        super(s, i, s1);
        owner = zheliFragment_;
        key = s2;
        flag = flag1;
        reload = flag2;
        params = namevaluepair;
    }

    @Override
    public void execute() {
        try {
            // Any Throwable from callSuperFetchPage goes to the default uncaught handler instead of
            // propagating.
            ZheliFragment_.callSuperFetchPage(owner, key, flag, reload, params);
            return;
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    final ZheliFragment_ owner;
    private final NameValuePair[] params;
    private final boolean reload;
    private final String key;
    private final boolean flag;
}
