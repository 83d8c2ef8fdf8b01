package com.weldavex.fragment;

/**
 * The flag is fixed at construction, so the super showList gets that value.
 */
class ClassifyRunnableFlag implements Runnable {
    final ClassifyFragment_ fragment;
    private final boolean flag;
    ClassifyRunnableFlag(ClassifyFragment_ fragment, boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public void run() {
        ClassifyFragment_.callSuperShowList(fragment, flag);
    }
}
