package com.weldavex.fragment.channel;

class ZheliStringTask implements Runnable {
    /**
     * Key and flag are fixed at construction and later passed to callSuperOnPageLoaded.
     */
    ZheliStringTask(ZheliFragment_ zheliFragment_, String s, boolean flag1) {
        owner = zheliFragment_;
        key = s;
        flag = flag1;
    }

    /**
     * @see Runnable#run()
     */
    @Override
    public void run() {
        ZheliFragment_.callSuperOnPageLoaded(owner, key, flag);
    }

    final ZheliFragment_ owner;
    private final boolean flag;
    private final String key;
}
