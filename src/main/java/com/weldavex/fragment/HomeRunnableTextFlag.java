package com.weldavex.fragment;

/**
 * Text and flag are fixed at construction and go unchanged to the super onDataReceived.
 */
class HomeRunnableTextFlag implements Runnable {
    final HomeFragment_ fragment;
    private final String text;
    private final boolean flag;
    HomeRunnableTextFlag(HomeFragment_ fragment, String text, boolean flag) {
        this.fragment = fragment;
        this.text = text;
        this.flag = flag;
    }

    @Override
    public void run() {
        HomeFragment_.callSuperOnDataReceived(fragment, text, flag);
    }
}
