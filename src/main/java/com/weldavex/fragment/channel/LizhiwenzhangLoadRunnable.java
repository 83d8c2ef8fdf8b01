/*
 * Holds the fragment, path and flag in final fields set once in the constructor, so every run
 * repeats the same requestPage call; running it twice sends two identical calls.
 */
package com.weldavex.fragment.channel;

/**
 * Defers the base requestPage, with path and forceReload fixed at construction.
 */
class LizhiwenzhangLoadRunnable
    implements Runnable
{

    LizhiwenzhangLoadRunnable(LizhiwenzhangFragment_ lizhiwenzhangfragment_, String s, boolean flag)
    {
        super();
        fragment = lizhiwenzhangfragment_;
        path = s;
        forceReload = flag;
    }

    @Override
    public void run()
    {
        LizhiwenzhangFragment_.callSuperRequestPage(fragment, path, forceReload);
    }

    final LizhiwenzhangFragment_ fragment;
    private final boolean forceReload;
    private final String path;
}
