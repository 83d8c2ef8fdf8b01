package com.weldavex.fragment;

/**
 * Wraps the super onCacheCleared so it can be posted; it runs on whichever thread executes it.
 */
class UserInitRunnable implements Runnable {
    final UserFragment_ fragment;
    UserInitRunnable(UserFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        UserFragment_.callSuperOnCacheCleared(fragment);
    }
}
