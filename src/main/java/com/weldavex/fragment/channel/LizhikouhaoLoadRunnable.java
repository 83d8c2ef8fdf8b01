package com.weldavex.fragment.channel;

/**
 * Holds data and refresh until run, then passes both unchanged to the superclass onLoadPage.
 */
class LizhikouhaoLoadRunnable implements Runnable {

    final LizhikouhaoFragment_ fragment;
    private final String data;
    private final boolean refresh;

    LizhikouhaoLoadRunnable(LizhikouhaoFragment_ lizhikouhaoFragment_, String data, boolean refresh) {
        this.fragment = lizhikouhaoFragment_;
        this.data = data;
        this.refresh = refresh;
    }

    public void run() {
        LizhikouhaoFragment_.callSuperOnLoadPage(this.fragment, this.data, this.refresh);
    }
}
