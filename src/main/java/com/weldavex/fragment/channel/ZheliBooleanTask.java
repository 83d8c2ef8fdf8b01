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
        // Hands the captured flag to callSuperShowResults when run.
        ZheliFragment_.callSuperShowResults(owner, flag);
    }

    final ZheliFragment_ owner;
    private final boolean flag;
}
