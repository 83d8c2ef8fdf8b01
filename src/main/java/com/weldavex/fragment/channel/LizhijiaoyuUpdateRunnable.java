/*
 * Captures a boolean at construction and, when run, passes it to the fragment's showResult, so the
 * result display can be posted for later.
 */
package com.weldavex.fragment.channel;

class LizhijiaoyuUpdateRunnable implements Runnable {

    final LizhijiaoyuFragment_ fragment;
    private final boolean flag;

    LizhijiaoyuUpdateRunnable(LizhijiaoyuFragment_ lizhijiaoyuFragment_, boolean flag) {
        this.fragment = lizhijiaoyuFragment_;
        this.flag = flag;
    }

    public void run() {
        this.fragment.showResult(this.flag);
    }
}
