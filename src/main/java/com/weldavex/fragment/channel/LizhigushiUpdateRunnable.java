/*
 * Captures a boolean at construction and, when run, passes it to the fragment's showResult, so the
 * result display can be posted for later.
 */
package com.weldavex.fragment.channel;

class LizhigushiUpdateRunnable implements Runnable {

    final LizhigushiFragment_ fragment;
    private final boolean flag;

    LizhigushiUpdateRunnable(LizhigushiFragment_ lizhigushiFragment_, boolean flag) {
        this.fragment = lizhigushiFragment_;
        this.flag = flag;
    }

    public void run() {
        this.fragment.showResult(this.flag);
    }
}
