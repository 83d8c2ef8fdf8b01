package com.weldavex.fragment.channel;

/**
 * Keeps the flag given at construction and passes it to the superclass showData when run.
 */
class ChenggonglizhiShowDataRunnable
    implements Runnable
{

    ChenggonglizhiShowDataRunnable(ChenggonglizhiFragment_ chenggonglizhifragment_, boolean flag)
    {
        super();
        fragment = chenggonglizhifragment_;
        show = flag;
    }

    @Override
    public void run()
    {
        ChenggonglizhiFragment_.callSuperShowData(fragment, show);
    }

    final ChenggonglizhiFragment_ fragment;
    private final boolean show;
}
