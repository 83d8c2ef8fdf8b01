/*
 * Packs one fetch call's arguments into an AndroidAnnotations background task, so execute can call
 * back into the fragment later with exactly those values.
 */
package com.weldavex.fragment.channel;

import org.apache.http.NameValuePair;

/**
 * Executed by ZhichanglizhiFragment_.fetchPage: runs the base fetchPage off the main thread with
 * the arguments captured here.
 */
class ZhichanglizhiBackgroundFetchTask extends org.androidannotations.api.BackgroundExecutor.Task {
    ZhichanglizhiBackgroundFetchTask(ZhichanglizhiFragment_ zhichanglizhiFragment_, String s, int i, String s1, String s2, boolean flag1, boolean flag2, NameValuePair[] namevaluepair) {
        // The first three arguments go to the executor's Task as its id, delay and serial, which
        // control when and how this task is scheduled.
        super(s, i, s1);
        owner = zhichanglizhiFragment_;
        key = s2;
        flag = flag1;
        reload = flag2;
        params = namevaluepair;
    }

    @Override
    public void execute() {
        try {
            ZhichanglizhiFragment_.access$4000(owner, key, flag, reload, params);
        } catch (Throwable throwable) {
            // Catching Throwable and handing it to the default uncaught handler reports a failed
            // fetch as a crash of this worker thread instead of letting the executor swallow it.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    final ZhichanglizhiFragment_ owner;
    private final NameValuePair[] params;
    private final boolean reload;
    private final String key;
    private final boolean flag;
}
