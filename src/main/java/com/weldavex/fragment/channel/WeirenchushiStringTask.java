package com.weldavex.fragment.channel;

class WeirenchushiStringTask implements Runnable {
    /**
     * Key and flag are captured at construction, so the later call to callSuperOnPageLoaded sees these
     * values.
     */
    WeirenchushiStringTask(WeirenchushiFragment_ weirenchushiFragment_, String s, boolean flag1) {
        owner = weirenchushiFragment_;
        key = s;
        flag = flag1;
    }

    /**
     * @see Runnable#run()
     */
    @Override
    public void run() {
        WeirenchushiFragment_.callSuperOnPageLoaded(owner, key, flag);
    }

    final WeirenchushiFragment_ owner;
    private final boolean flag;
    private final String key;
}
