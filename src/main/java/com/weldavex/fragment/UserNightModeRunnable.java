package com.weldavex.fragment;

/**
 * Wraps the super startUpdateDownload so it can be posted and run later.
 */
class UserNightModeRunnable implements Runnable {
    final UserFragment_ fragment;
    UserNightModeRunnable(UserFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        UserFragment_.callSuperStartUpdateDownload(fragment);
    }
}
