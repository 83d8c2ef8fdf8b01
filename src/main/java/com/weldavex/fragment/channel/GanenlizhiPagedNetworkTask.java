/*
 * Background task that, when the executor runs it, calls the fragment's superclass fetchPage
 * through a static accessor, using the url, refresh flag, sortByNew flag and params stored at
 * construction.
 */
package com.weldavex.fragment.channel;

import org.apache.http.NameValuePair;

/**
 * Replays one superclass fetchPage call with arguments fixed at construction. The params array is stored as
 * passed, not copied.
 */
class GanenlizhiPagedNetworkTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final GanenlizhiFragment_ fragment;
  private final String url;
  private final boolean refresh;
  private final boolean sortByNew;
  private final NameValuePair[] params;

  GanenlizhiPagedNetworkTask(GanenlizhiFragment_ fragment, String id, int delay, String serial, String url, boolean refresh, boolean sortByNew, NameValuePair[] params)
  {
    // id, delay and serial are the executor's own task settings and pass through unchanged.
    super(id, delay, serial);
    this.fragment = fragment;
    this.url = url;
    this.refresh = refresh;
    this.sortByNew = sortByNew;
    this.params = params;
  }

  @Override
  public void execute()
  {
    try
    {
      GanenlizhiFragment_.callSuperFetchPage(this.fragment, this.url, this.refresh, this.sortByNew, this.params);
      return;
    }
    catch (Throwable e)
    {
      // Any Throwable from the fetch goes to the default uncaught-exception handler for the
      // current thread instead of propagating out of execute.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
