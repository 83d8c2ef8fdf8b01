package com.weldavex.fragment.channel;

/**
 * Runs the base loadFromCache with the path and append flag captured at construction.
 */
class LizhishigeSimpleRequestTask extends org.androidannotations.api.BackgroundExecutor.Task
{

    LizhishigeSimpleRequestTask(LizhishigeFragment_ lizhishigefragment_, String s, int i, String s1, String s2, boolean flag)
    {
        super(s, i, s1);
        fragment = lizhishigefragment_;
        path = s2;
        append = flag;
    }

    @Override
    public void execute()
    {
        try
        {
            LizhishigeFragment_.callSuperLoadFromCache(fragment, path, append);
        }
        catch(Throwable throwable)
        {
            // Failures are routed to the default uncaught handler rather than thrown out of execute().
            java.lang.Thread.UncaughtExceptionHandler uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread thread = Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }

    private final boolean append;
    final LizhishigeFragment_ fragment;
    private final String path;
}
