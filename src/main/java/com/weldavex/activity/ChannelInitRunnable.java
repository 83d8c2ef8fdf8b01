package com.weldavex.activity;

class ChannelInitRunnable implements Runnable {
    final ChannelActivity_ activity;

    ChannelInitRunnable(ChannelActivity_ activity) {
        this.activity = activity;
    }

    /**
     * Defers fetchChannels until whoever holds this Runnable runs it.
     */
    @Override
    public void run () {
        activity.fetchChannels();
    }
}
