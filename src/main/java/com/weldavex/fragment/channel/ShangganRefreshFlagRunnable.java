package com.weldavex.fragment.channel;

/**
 * Defers populateList, passing the flag as it stood when the runnable was created.
 */
class ShangganRefreshFlagRunnable implements Runnable {
    final ShangganFragment_ bashanggonglizhiFragment_;
    private final boolean displayRefreshFlag;

    ShangganRefreshFlagRunnable(ShangganFragment_ bashanggonglizhiFragment_, boolean displayRefreshFlag) {
        this.bashanggonglizhiFragment_ = bashanggonglizhiFragment_;
        this.displayRefreshFlag = displayRefreshFlag;
    }

    @Override
    public void run() {
        this.bashanggonglizhiFragment_.populateList(this.displayRefreshFlag);
    }
}
