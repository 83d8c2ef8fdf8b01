package com.weldavex.fragment.channel;

/**
 * Defers the base refreshAdapter until the queue this is posted to runs it.
 */
class LizhishigeRefreshRunnable
    implements Runnable
{

    LizhishigeRefreshRunnable(LizhishigeFragment_ lizhishigefragment_)
    {
        super();
        fragment = lizhishigefragment_;
    }

    @Override
    public void run()
    {
        LizhishigeFragment_.callSuperRefreshAdapter(fragment);
    }

    final LizhishigeFragment_ fragment;
}
