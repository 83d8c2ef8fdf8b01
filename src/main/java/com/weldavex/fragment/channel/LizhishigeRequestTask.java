/*
 * Wraps the base fetchData call as a BackgroundExecutor task so it runs on the executor's thread
 * rather than the caller's. The first three constructor arguments go to the Task superclass as its
 * id, delay and serial key, which only steer scheduling. The path, both flags and the parameter
 * array are kept for execute to pass on unchanged.
 */
package com.weldavex.fragment.channel;

import org.apache.http.NameValuePair;

class LizhishigeRequestTask extends org.androidannotations.api.BackgroundExecutor.Task
{

    LizhishigeRequestTask(LizhishigeFragment_ lizhishigefragment_, String s, int i, String s1, String s2, boolean flag, 
            boolean flag1, NameValuePair anamevaluepair[])
    {
        super(s, i, s1);
        fragment = lizhishigefragment_;
        path = s2;
        append = flag;
        reset = flag1;
        // The array reference is stored as given, so execute hands fetchData the very array the
        // caller built.
        params = anamevaluepair;
    }

    @Override
    public void execute()
    {
        try
        {
            LizhishigeFragment_.callSuperFetchData(fragment, path, append, reset, params);
        }
        catch(Throwable throwable)
        {
            // Any Throwable from fetchData goes to the process-wide default handler instead of
            // propagating out of execute().
            java.lang.Thread.UncaughtExceptionHandler uncaughtexceptionhandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread thread = Thread.currentThread();
            uncaughtexceptionhandler.uncaughtException(thread, throwable);
        }
    }

    private final boolean append;
    final LizhishigeFragment_ fragment;
    private final String path;
    private final NameValuePair params[];
    private final boolean reset;
}
