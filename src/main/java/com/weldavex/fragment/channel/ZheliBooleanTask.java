package com.weldavex.fragment.channel;

class ZheliBooleanTask implements Runnable {
    ZheliBooleanTask(ZheliFragment_ zheliFragment_, boolean flag1) {
        owner = zheliFragment_;
        flag = flag1;
    }

    /**
     * @see Runnable#run()
     */
    @Override
    public void run() {
        // Hands the captured flag to access$4100 when run.
        ZheliFragment_.access$4100(owner, flag);
    }

    final ZheliFragment_ owner;
    private final boolean flag;
}
