/*
 * Keeps the data string and refresh flag given at construction and, when run, passes both
 * unchanged to the fragment's loadPageData, so that call can be deferred by posting this runnable.
 */
package com.weldavex.fragment.channel;

class LizhijiaoyuLoadRunnable implements Runnable {

    final LizhijiaoyuFragment_ fragment;
    private final String data;
    private final boolean refresh;

    LizhijiaoyuLoadRunnable(LizhijiaoyuFragment_ lizhijiaoyuFragment_, String data, boolean refresh) {
        this.fragment = lizhijiaoyuFragment_;
        this.data = data;
        this.refresh = refresh;
    }

    public void run() {
        this.fragment.loadPageData(this.data, this.refresh);
    }
}
