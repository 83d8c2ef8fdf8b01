/*
 * Each run calls the static callSuperNotifyAdapterChanged helper and passes it the stored
 * QingchunlizhiFragment_ instance, instead of calling a method on that instance directly.
 */
package com.weldavex.fragment.channel;

/**
 * Defers the base notifyAdapterChanged until this runnable is executed.
 */
class QingchunlizhiInitRunnable implements Runnable {
    final QingchunlizhiFragment_ QingchunlizhiFragment_;

    QingchunlizhiInitRunnable(QingchunlizhiFragment_ QingchunlizhiFragment_) {
        this.QingchunlizhiFragment_ = QingchunlizhiFragment_;
    }

    @Override
    public void run() {
        QingchunlizhiFragment_.callSuperNotifyAdapterChanged(this.QingchunlizhiFragment_);
    }
}
