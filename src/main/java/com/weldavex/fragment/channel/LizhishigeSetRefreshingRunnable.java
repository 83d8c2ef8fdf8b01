/*
 * Defers a call to the base showData until the runnable is run, passing through the boolean
 * captured at construction unchanged.
 */
package com.weldavex.fragment.channel;

class LizhishigeSetRefreshingRunnable
    implements Runnable
{

    LizhishigeSetRefreshingRunnable(LizhishigeFragment_ lizhishigefragment_, boolean flag)
    {
        super();
        fragment = lizhishigefragment_;
        refresh = flag;
    }

    @Override
    public void run()
    {
        LizhishigeFragment_.callSuperShowData(fragment, refresh);
    }

    final LizhishigeFragment_ fragment;
    private final boolean refresh;
}
