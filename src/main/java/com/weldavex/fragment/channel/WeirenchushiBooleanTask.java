package com.weldavex.fragment.channel;

class WeirenchushiBooleanTask implements Runnable {
    /**
     * Holds the flag until run() is called, then passes it to callSuperShowResults together with the owner.
     */
    WeirenchushiBooleanTask(WeirenchushiFragment_ weirenchushiFragment_, boolean flag1) {
        owner = weirenchushiFragment_;
        flag = flag1;
    }

    /**
     * @see Runnable#run()
     */
    @Override
    public void run() {
        WeirenchushiFragment_.callSuperShowResults(owner, flag);
    }

    final WeirenchushiFragment_ owner;
    private final boolean flag;
}
