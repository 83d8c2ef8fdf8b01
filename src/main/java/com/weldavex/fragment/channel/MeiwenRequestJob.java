/*
 * Background executor task that, when run, calls the fragment's base loadFromCache through
 * callSuperLoadFromCache with the captured url and append flag.
 */
package com.weldavex.fragment.channel;

import org.androidannotations.api.BackgroundExecutor;

class MeiwenRequestJob extends BackgroundExecutor.Task
{
  MeiwenRequestJob(MeiwenFragment_ fragment, String id, int delay, String serial, String url, boolean append)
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
      MeiwenFragment_.callSuperLoadFromCache(this.fragment, this.url, this.append);
      return;
    }
    catch (Throwable e)
    {
      // Throwables are passed to the default uncaught exception handler for the current thread
      // instead of escaping.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }

  final MeiwenFragment_ fragment;
  private final boolean append;
  private final String url;
}
