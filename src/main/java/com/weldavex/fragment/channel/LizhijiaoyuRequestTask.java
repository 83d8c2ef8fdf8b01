/*
 * A background task that carries one page request's url, refresh flag, web mode and parameters,
 * and when executed runs the fragment's superclass fetchPage with them.
 */
package com.weldavex.fragment.channel;

import org.androidannotations.api.BackgroundExecutor.Task;
import org.apache.http.NameValuePair;

class LizhijiaoyuRequestTask extends Task {

    final LizhijiaoyuFragment_ fragment;
    private final String url;
    private final boolean refresh;
    private final boolean webMode;
    private final NameValuePair[] params;

    LizhijiaoyuRequestTask(LizhijiaoyuFragment_ lizhijiaoyuFragment_, String id, int delay, String serial, String url, boolean refresh, boolean webMode, NameValuePair[] params) {
        // id, delay and serial go to the AndroidAnnotations Task, which uses them for scheduling
        // in BackgroundExecutor.
        super(id, delay, serial);
        this.fragment = lizhijiaoyuFragment_;
        this.url = url;
        this.refresh = refresh;
        this.webMode = webMode;
        this.params = params;
    }

    @Override
    public void execute() {
        try {
            LizhijiaoyuFragment_.callSuperFetchPage(this.fragment, this.url, this.refresh, this.webMode, this.params);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
