package com.weldavex.fragment.channel;

/**
 * Bound to RenshengganwuFragment_; passes the flag as it stood at creation to populateList.
 */
class ChenggonglizhiRefreshFlagRunnable implements Runnable {
    final RenshengganwuFragment_ renshengganwuFragment_;
    private final boolean displayRefreshFlag;

    ChenggonglizhiRefreshFlagRunnable(RenshengganwuFragment_ renshengganwuFragment_, boolean displayRefreshFlag) {
        this.renshengganwuFragment_ = renshengganwuFragment_;
        this.displayRefreshFlag = displayRefreshFlag;
    }

    @Override
    public void run() {
        this.renshengganwuFragment_.populateList(this.displayRefreshFlag);
    }
}
