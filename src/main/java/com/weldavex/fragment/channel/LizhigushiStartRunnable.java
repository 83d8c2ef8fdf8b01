/*
 * When run, calls the fragment's reload, so a reload can be posted for later execution.
 */
package com.weldavex.fragment.channel;

class LizhigushiStartRunnable implements Runnable {

    final LizhigushiFragment_ fragment;

    LizhigushiStartRunnable(LizhigushiFragment_ lizhigushiFragment_) {
        this.fragment = lizhigushiFragment_;
    }

    public void run() {
        this.fragment.reload();
    }
}
