package com.weldavex.fragment.channel;

/**
 * Defers an onPageFetched call with values fixed at construction, not
 * read when it runs.
 */
class ShangganLoadRunnable implements Runnable {
    final ShangganFragment_ bashanggonglizhiFragment_;
    private final String channelName;
    private final boolean extended;

    ShangganLoadRunnable(ShangganFragment_ bashanggonglizhiFragment_, String channelName, boolean extended) {
        this.bashanggonglizhiFragment_ = bashanggonglizhiFragment_;
        this.channelName = channelName;
        this.extended = extended;
    }

    @Override
    public void run() {
        this.bashanggonglizhiFragment_.onPageFetched(this.channelName, this.extended);
    }
}
