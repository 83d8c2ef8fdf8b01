package com.weldavex.fragment.channel;

/**
 * Defers the base applyItems, passing the flag as it stood when the runnable was created.
 */
class QingchunlizhiRefreshFlagRunnable implements Runnable {
    final QingchunlizhiFragment_ QingchunlizhiFragment_;
    private final boolean displayRefreshFlag;

    QingchunlizhiRefreshFlagRunnable(QingchunlizhiFragment_ QingchunlizhiFragment_, boolean displayRefreshFlag) {
        this.QingchunlizhiFragment_ = QingchunlizhiFragment_;
        this.displayRefreshFlag = displayRefreshFlag;
    }

    @Override
    public void run() {
        QingchunlizhiFragment_.callSuperApplyItems(this.QingchunlizhiFragment_, this.displayRefreshFlag);
    }
}
