package com.weldavex.fragment.channel;

/**
 * Keeps the flag given at construction and passes it to the superclass showData when run.
 */
class DaxueshenglizhiShowDataTask
    implements Runnable
{

    DaxueshenglizhiShowDataTask(DaxueshenglizhiFragment_ daxueshenglizhifragment_, boolean flag)
    {
        super();
        fragment = daxueshenglizhifragment_;
        show = flag;
    }

    @Override
    public void run()
    {
        DaxueshenglizhiFragment_.callSuperShowData(fragment, show);
    }

    final DaxueshenglizhiFragment_ fragment;
    private final boolean show;
}
