/*
 * Background executor task that captures a page request (url, append and refresh flags, extra
 * name-value parameters). When the executor runs it, it calls the fragment's base requestPage
 * through callSuperRequestPage. The id, delay and serial values go only to the Task superclass.
 */
package com.weldavex.fragment.channel;

import org.androidannotations.api.BackgroundExecutor;
import org.apache.http.NameValuePair;

class LizhiyanjiangParamRequestJob extends BackgroundExecutor.Task
{
  LizhiyanjiangParamRequestJob(LizhiyanjiangFragment_ fragment, String id, int delay, String serial, String url, boolean append, boolean refresh, NameValuePair[] params)
  {
    super(id, delay, serial);
    this.fragment = fragment;
    this.url = url;
    this.append = append;
    this.refresh = refresh;
    this.params = params;
  }

  @Override
  public void execute()
  {
    try
    {
      LizhiyanjiangFragment_.callSuperRequestPage(this.fragment, this.url, this.append, this.refresh, this.params);
      return;
    }
    catch (Throwable e)
    {
      // A throwable from the request is handed to the default uncaught exception handler instead
      // of escaping execute.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }

  final LizhiyanjiangFragment_ fragment;
  private final boolean append;
  private final NameValuePair[] params;
  private final boolean refresh;
  private final String url;
}
