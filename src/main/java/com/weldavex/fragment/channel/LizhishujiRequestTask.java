/*
 * Background executor task that calls the base fetchPage with the path, two flags and parameters
 * captured at construction. The first three constructor arguments go straight to the Task
 * superclass as its id, delay and serial key, which steer scheduling only.
 */
package com.weldavex.fragment.channel;

import org.apache.http.NameValuePair;

class LizhishujiRequestTask extends org.androidannotations.api.BackgroundExecutor.Task
{

    LizhishujiRequestTask(LizhishujiFragment_ lizhishujifragment_, String s, int i, String s1, String s2, boolean flag, 
            boolean flag1, NameValuePair anamevaluepair[])
    {
        super(s, i, s1);
        fragment = lizhishujifragment_;
        path = s2;
        append = flag;
        reset = flag1;
        // The array reference is kept as given; execute passes that same array on.
        params = anamevaluepair;
    }

    @Override
    public void execute()
    {
        try
        {
            LizhishujiFragment_.callSuperFetchPage(fragment, path, append, reset, params);
        }
        catch(Throwable throwable)
        {
            // Throwables go to the default uncaught handler instead of escaping execute().
            java.lang.Thread.UncaughtExceptionHandler uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread thread = Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }

    private final boolean append;
    final LizhishujiFragment_ fragment;
    private final String path;
    private final NameValuePair params[];
    private final boolean reset;
}
