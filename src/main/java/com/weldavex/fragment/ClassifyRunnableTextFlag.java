/*
 * Keeps text and flag from construction and, when run, passes them to the fragment's loadOrCache
 * on whichever thread runs it.
 */
package com.weldavex.fragment;

class ClassifyRunnableTextFlag implements Runnable {
    final ClassifyFragment_ fragment;
    private final String text;
    private final boolean flag;
    ClassifyRunnableTextFlag(ClassifyFragment_ fragment, String text, boolean flag) {
        this.fragment = fragment;
        this.text = text;
        this.flag = flag;
    }

    @Override
    public void run() {
        fragment.loadOrCache(text, flag);
    }
}
