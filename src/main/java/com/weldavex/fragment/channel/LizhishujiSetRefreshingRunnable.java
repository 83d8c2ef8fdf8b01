/*
 * Defers a call to the base showPage, passing through the boolean captured at construction;
 * nothing happens until it is posted and run.
 */
package com.weldavex.fragment.channel;

class LizhishujiSetRefreshingRunnable
    implements Runnable
{

    LizhishujiSetRefreshingRunnable(LizhishujiFragment_ lizhishujifragment_, boolean flag)
    {
        super();
        fragment = lizhishujifragment_;
        refresh = flag;
    }

    @Override
    public void run()
    {
        LizhishujiFragment_.callSuperShowPage(fragment, refresh);
    }

    final LizhishujiFragment_ fragment;
    private final boolean refresh;
}
