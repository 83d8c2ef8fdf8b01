package com.weldavex.fragment.channel;

class WeirenchushiFetchTask implements Runnable {
    WeirenchushiFetchTask(WeirenchushiFragment_ weirenchushiFragment_) {
        owner = weirenchushiFragment_;
    }

    /**
     * @see Runnable#run()
     */
    @Override
    public void run() {
        // Forwards to callSuperRefreshAdapter on whichever thread runs this Runnable.
        WeirenchushiFragment_.callSuperRefreshAdapter(owner);
    }

    final WeirenchushiFragment_ owner;
}
