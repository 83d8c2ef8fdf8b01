package com.weldavex.fragment;

/**
 * The flag is fixed at construction, so the super showList gets that value.
 */
class HomeRunnableFlag implements Runnable {
    final HomeFragment_ fragment;
    private final boolean flag;
    HomeRunnableFlag(HomeFragment_ fragment, boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public void run() {
        HomeFragment_.callSuperShowList(fragment, flag);
    }
}
