package com.weldavex.fragment.channel;

/**
 * Calls the base loadFromCache with the path and append flag captured at construction.
 */
class LizhiwenzhangSimpleRequestTask extends org.androidannotations.api.BackgroundExecutor.Task
{

    LizhiwenzhangSimpleRequestTask(LizhiwenzhangFragment_ lizhiwenzhangfragment_, String s, int i, String s1, String s2, boolean flag)
    {
        super(s, i, s1);
        fragment = lizhiwenzhangfragment_;
        path = s2;
        append = flag;
    }

    @Override
    public void execute()
    {
        try
        {
            LizhiwenzhangFragment_.callSuperLoadFromCache(fragment, path, append);
        }
        catch(Throwable throwable)
        {
            // Errors are handed to the default uncaught handler rather than thrown from execute().
            java.lang.Thread.UncaughtExceptionHandler uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread thread = Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }

    private final boolean append;
    final LizhiwenzhangFragment_ fragment;
    private final String path;
}
