/*
 * Background task that, when the executor runs it, calls the fragment's superclass fetchPage
 * through a static accessor, using the url, refresh flag, webMode flag and params stored at
 * construction.
 */
package com.weldavex.fragment.channel;

import org.apache.http.NameValuePair;

/**
 * Replays one superclass fetchPage call with arguments fixed at construction. The params array is stored as
 * passed, not copied.
 */
class JiatingjiaoyuPagedNetworkTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final JiatingjiaoyuFragment_ fragment;
  private final String url;
  private final boolean refresh;
  private final boolean webMode;
  private final NameValuePair[] params;

  JiatingjiaoyuPagedNetworkTask(JiatingjiaoyuFragment_ fragment, String id, int delay, String serial, String url, boolean refresh, boolean webMode, NameValuePair[] params)
  {
    // id, delay and serial are the executor's own task settings and pass through unchanged.
    super(id, delay, serial);
    this.fragment = fragment;
    this.url = url;
    this.refresh = refresh;
    this.webMode = webMode;
    this.params = params;
  }

  @Override
  public void execute()
  {
    try
    {
      JiatingjiaoyuFragment_.callSuperFetchPage(this.fragment, this.url, this.refresh, this.webMode, this.params);
      return;
    }
    catch (Throwable e)
    {
      // Any Throwable from the fetch goes to the default uncaught-exception handler for the
      // current thread instead of escaping execute.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
