/*
 * Runnable that fixes a key and a flag at construction. When run, it passes them with the fragment
 * to ZhichanglizhiFragment_.access$3900.
 */
package com.weldavex.fragment.channel;

class ZhichanglizhiStringTask implements Runnable {
    ZhichanglizhiStringTask(ZhichanglizhiFragment_ zhichanglizhiFragment_, String s, boolean flag1) {
        owner = zhichanglizhiFragment_;
        key = s;
        flag = flag1;
    }

    /**
     * @see Runnable#run()
     */
    @Override
    public void run() {
        ZhichanglizhiFragment_.access$3900(owner, key, flag);
    }

    final ZhichanglizhiFragment_ owner;
    private final boolean flag;
    private final String key;
}
