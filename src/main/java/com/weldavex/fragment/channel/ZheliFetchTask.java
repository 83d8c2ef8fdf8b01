package com.weldavex.fragment.channel;

class ZheliFetchTask implements Runnable {
    ZheliFetchTask(ZheliFragment_ zheliFragment_) {
        owner = zheliFragment_;
    }

    /**
     * @see Runnable#run()
     */
    @Override
    public void run() {
        // Forwards to callSuperRefreshAdapter on whichever thread runs this.
        ZheliFragment_.callSuperRefreshAdapter(owner);
    }

    final ZheliFragment_ owner;
}
