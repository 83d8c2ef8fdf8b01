/*
 * Defers a call to the base showPage, handing it the boolean captured at construction; nothing is
 * shown until the runnable is posted and run.
 */
package com.weldavex.fragment.channel;

class LizhiwenzhangSetRefreshingRunnable
    implements Runnable
{

    LizhiwenzhangSetRefreshingRunnable(LizhiwenzhangFragment_ lizhiwenzhangfragment_, boolean flag)
    {
        super();
        fragment = lizhiwenzhangfragment_;
        refresh = flag;
    }

    @Override
    public void run()
    {
        LizhiwenzhangFragment_.callSuperShowPage(fragment, refresh);
    }

    final LizhiwenzhangFragment_ fragment;
    private final boolean refresh;
}
