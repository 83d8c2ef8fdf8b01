package com.weldavex.activity;

class ChannelInitRunnable implements Runnable {
    final ChannelActivity_ activity;

    ChannelInitRunnable(ChannelActivity_ activity) {
        this.activity = activity;
    }

    /**
     * Defers reloadChannels until whoever holds this Runnable runs it.
     */
    @Override
    public void run () {
        ChannelActivity_.callSuperReloadChannels(activity);
    }
}
