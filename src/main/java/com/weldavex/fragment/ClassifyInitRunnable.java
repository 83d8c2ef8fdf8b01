package com.weldavex.fragment;

/**
 * Wraps the super refreshAdapter so it can be posted; it runs on whichever thread executes it.
 */
class ClassifyInitRunnable implements Runnable {
    final ClassifyFragment_ fragment;
    ClassifyInitRunnable(ClassifyFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ClassifyFragment_.callSuperRefreshAdapter(fragment);
    }
}
