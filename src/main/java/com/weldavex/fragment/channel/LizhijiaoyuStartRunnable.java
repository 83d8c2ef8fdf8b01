/*
 * When run, calls the fragment's reload, so a reload can be posted for later execution.
 */
package com.weldavex.fragment.channel;

class LizhijiaoyuStartRunnable implements Runnable {

    final LizhijiaoyuFragment_ fragment;

    LizhijiaoyuStartRunnable(LizhijiaoyuFragment_ lizhijiaoyuFragment_) {
        this.fragment = lizhijiaoyuFragment_;
    }

    public void run() {
        this.fragment.reload();
    }
}
