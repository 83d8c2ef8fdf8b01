/*
 * Runnable that only calls the fragment's reloadData, on whatever thread or handler it is posted
 * to.
 */
package com.weldavex.fragment.channel;

class LizhishujiReloadRunnable
    implements Runnable
{

    LizhishujiReloadRunnable(LizhishujiFragment_ lizhishujifragment_)
    {
        super();
        fragment = lizhishujifragment_;
    }

    @Override
    public void run()
    {
        fragment.reloadData();
    }

    final LizhishujiFragment_ fragment;
}
