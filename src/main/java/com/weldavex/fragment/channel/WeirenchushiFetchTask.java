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
        // Forwards to access$3800 on whichever thread runs this Runnable.
        WeirenchushiFragment_.access$3800(owner);
    }

    final WeirenchushiFragment_ owner;
}
