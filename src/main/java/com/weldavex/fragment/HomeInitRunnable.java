package com.weldavex.fragment;

/**
 * Wraps the super refreshAdapter so it can be posted; it runs on whichever thread executes it.
 */
class HomeInitRunnable implements Runnable {
    final HomeFragment_ fragment;
    HomeInitRunnable(HomeFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HomeFragment_.callSuperRefreshAdapter(fragment);
    }
}
