/*
 * Each run calls onPageFetched on the stored RenshengganwuFragment_ with the channel name and
 * extended flag captured in the constructor, so running it twice makes two identical calls.
 * Whichever thread executes run makes the call; this class does not choose a thread.
 */
package com.weldavex.fragment.channel;

/**
 * Bound to RenshengganwuFragment_; defers the two-argument onPageFetched with values
 * fixed at construction.
 */
class ChenggonglizhiLoadRunnable implements Runnable {
    final RenshengganwuFragment_ renshengganwuFragment_;
    private final String channelName;
    private final boolean extended;

    ChenggonglizhiLoadRunnable(RenshengganwuFragment_ renshengganwuFragment_, String channelName, boolean extended) {
        this.renshengganwuFragment_ = renshengganwuFragment_;
        this.channelName = channelName;
        this.extended = extended;
    }

    @Override
    public void run() {
        this.renshengganwuFragment_.onPageFetched(this.channelName, this.extended);
    }
}
