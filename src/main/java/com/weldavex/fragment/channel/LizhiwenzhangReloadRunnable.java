/*
 * Runnable whose only job is to call the fragment's reloadData when it runs, on whichever thread
 * or handler it was posted to.
 */
package com.weldavex.fragment.channel;

class LizhiwenzhangReloadRunnable
    implements Runnable
{

    LizhiwenzhangReloadRunnable(LizhiwenzhangFragment_ lizhiwenzhangfragment_)
    {
        super();
        fragment = lizhiwenzhangfragment_;
    }

    @Override
    public void run()
    {
        fragment.reloadData();
    }

    final LizhiwenzhangFragment_ fragment;
}
