package com.weldavex.fragment.channel;

/**
 * Defers a base onPageFetched call with values fixed at construction, not read
 * when it runs.
 */
class QingchunlizhiLoadRunnable implements Runnable {
    final QingchunlizhiFragment_ QingchunlizhiFragment_;
    private final String channelName;
    private final boolean extended;

    QingchunlizhiLoadRunnable(QingchunlizhiFragment_ QingchunlizhiFragment_, String channelName, boolean extended) {
        this.QingchunlizhiFragment_ = QingchunlizhiFragment_;
        this.channelName = channelName;
        this.extended = extended;
    }

    @Override
    public void run() {
        QingchunlizhiFragment_.callSuperOnPageFetched(this.QingchunlizhiFragment_, this.channelName, this.extended);
    }
}
