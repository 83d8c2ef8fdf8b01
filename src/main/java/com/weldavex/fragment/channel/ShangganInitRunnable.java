/*
 * Each run calls notifyDataChanged on the ShangganFragment_ held in BashanggonglizhiFragment_, and
 * does nothing else; the runnable keeps no other state.
 */
package com.weldavex.fragment.channel;

/**
 * Defers notifyDataChanged until this runnable is executed.
 */
class ShangganInitRunnable implements Runnable {
    final ShangganFragment_ BashanggonglizhiFragment_;

    ShangganInitRunnable(ShangganFragment_ ShanggonglizhiFragment_) {
        this.BashanggonglizhiFragment_ = ShanggonglizhiFragment_;
    }

    @Override
    public void run() {
        this.BashanggonglizhiFragment_.notifyDataChanged();
    }
}
