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
        // Forwards to access$3800 on whichever thread runs this.
        ZheliFragment_.access$3800(owner);
    }

    final ZheliFragment_ owner;
}
