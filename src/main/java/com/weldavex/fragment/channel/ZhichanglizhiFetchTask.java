/*
 * Runnable whose only state is the fragment. When run, it calls ZhichanglizhiFragment_.access$3800
 * on that fragment on whatever thread runs it.
 */
package com.weldavex.fragment.channel;

class ZhichanglizhiFetchTask implements Runnable {
    ZhichanglizhiFetchTask(ZhichanglizhiFragment_ zhichanglizhiFragment_) {
        owner = zhichanglizhiFragment_;
    }

    /**
     * @see Runnable#run()
     */
    @Override
    public void run() {
        ZhichanglizhiFragment_.access$3800(owner);
    }

    final ZhichanglizhiFragment_ owner;
}
