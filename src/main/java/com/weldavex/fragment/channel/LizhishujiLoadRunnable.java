package com.weldavex.fragment.channel;

/**
 * Defers the base requestPage, with path and forceReload fixed when the runnable is built.
 */
class LizhishujiLoadRunnable
    implements Runnable
{

    LizhishujiLoadRunnable(LizhishujiFragment_ lizhishujifragment_, String s, boolean flag)
    {
        super();
        fragment = lizhishujifragment_;
        path = s;
        forceReload = flag;
    }

    @Override
    public void run()
    {
        LizhishujiFragment_.callSuperRequestPage(fragment, path, forceReload);
    }

    final LizhishujiFragment_ fragment;
    private final boolean forceReload;
    private final String path;
}
