/*
 * Keeps the data string and refresh flag given at construction and, when run, passes both
 * unchanged to the fragment's loadPageData, so that call can be deferred by posting this runnable.
 */
package com.weldavex.fragment.channel;

class LizhigushiLoadRunnable implements Runnable {

    final LizhigushiFragment_ fragment;
    private final String data;
    private final boolean refresh;

    LizhigushiLoadRunnable(LizhigushiFragment_ lizhigushiFragment_, String data, boolean refresh) {
        this.fragment = lizhigushiFragment_;
        this.data = data;
        this.refresh = refresh;
    }

    public void run() {
        this.fragment.loadPageData(this.data, this.refresh);
    }
}
