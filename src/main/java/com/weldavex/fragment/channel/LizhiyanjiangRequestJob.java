/*
 * Background executor task that, when run, loads a page through the fragment's base loadFromCache
 * via callSuperLoadFromCache, using the captured url and append flag.
 */
package com.weldavex.fragment.channel;

import org.androidannotations.api.BackgroundExecutor;

class LizhiyanjiangRequestJob extends BackgroundExecutor.Task
{
  LizhiyanjiangRequestJob(LizhiyanjiangFragment_ fragment, String id, int delay, String serial, String url, boolean append)
  {
    super(id, delay, serial);
    this.fragment = fragment;
    this.url = url;
    this.append = append;
  }

  @Override
  public void execute()
  {
    try
    {
      LizhiyanjiangFragment_.callSuperLoadFromCache(this.fragment, this.url, this.append);
      return;
    }
    catch (Throwable e)
    {
      // Throwables raised by the load are routed to the default uncaught exception handler on the
      // executing thread.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }

  final LizhiyanjiangFragment_ fragment;
  private final boolean append;
  private final String url;
}
