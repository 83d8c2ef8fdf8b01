/*
 * Holds a RenshengganwuFragment_ and calls its setupViews each time run is invoked, so view setup
 * can be posted and run later.
 */
package com.weldavex.fragment.channel;

class ChenggonglizhiInitRunnable implements Runnable {
    final RenshengganwuFragment_ renshengganwuFragment_;

    ChenggonglizhiInitRunnable(RenshengganwuFragment_ renshengganwuFragment_) {
        this.renshengganwuFragment_ = renshengganwuFragment_;
    }

    @Override
    public void run() {
        this.renshengganwuFragment_.setupViews();
    }
}
