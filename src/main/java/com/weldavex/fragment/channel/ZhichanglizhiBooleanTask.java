/*
 * Runnable that keeps a flag from construction and, when run, passes the fragment and that flag to
 * ZhichanglizhiFragment_.access$4100.
 */
package com.weldavex.fragment.channel;

class ZhichanglizhiBooleanTask implements Runnable {
    ZhichanglizhiBooleanTask(ZhichanglizhiFragment_ zhichanglizhiFragment_, boolean flag1) {
        owner = zhichanglizhiFragment_;
        flag = flag1;
    }

    /**
     * @see Runnable#run()
     */
    @Override
    public void run() {
        ZhichanglizhiFragment_.access$4100(owner, flag);
    }

    final ZhichanglizhiFragment_ owner;
    private final boolean flag;
}
