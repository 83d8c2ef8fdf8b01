package com.weldavex.fragment.channel;

/**
 * Defers the base onLoadResult so that it runs on whatever queue this is posted to. The path and flag are
 * fixed when the runnable is built.
 */
class LizhishigeLoadRunnable
    implements Runnable
{

    LizhishigeLoadRunnable(LizhishigeFragment_ lizhishigefragment_, String s, boolean flag)
    {
        super();
        fragment = lizhishigefragment_;
        path = s;
        forceReload = flag;
    }

    @Override
    public void run()
    {
        LizhishigeFragment_.callSuperOnLoadResult(fragment, path, forceReload);
    }

    final LizhishigeFragment_ fragment;
    private final boolean forceReload;
    private final String path;
}
