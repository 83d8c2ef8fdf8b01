/*
 * Runs the base fetchPage as a BackgroundExecutor task with the path, two flags and parameter
 * array captured at construction. The first three constructor arguments are handed to the Task
 * superclass as its id, delay and serial key, which control scheduling only and do not reach
 * fetchPage.
 */
package com.weldavex.fragment.channel;

import org.apache.http.NameValuePair;

class LizhiwenzhangRequestTask extends org.androidannotations.api.BackgroundExecutor.Task
{

    LizhiwenzhangRequestTask(LizhiwenzhangFragment_ lizhiwenzhangfragment_, String s, int i, String s1, String s2, boolean flag, 
            boolean flag1, NameValuePair anamevaluepair[])
    {
        super(s, i, s1);
        fragment = lizhiwenzhangfragment_;
        path = s2;
        append = flag;
        reset = flag1;
        // The caller's array reference is stored directly, so execute passes that same array
        // along.
        params = anamevaluepair;
    }

    @Override
    public void execute()
    {
        try
        {
            LizhiwenzhangFragment_.callSuperFetchPage(fragment, path, append, reset, params);
        }
        catch(Throwable throwable)
        {
            // Throwables from fetchPage go to the default uncaught handler instead of escaping
            // execute().
            java.lang.Thread.UncaughtExceptionHandler uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread thread = Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }

    private final boolean append;
    final LizhiwenzhangFragment_ fragment;
    private final String path;
    private final NameValuePair params[];
    private final boolean reset;
}
