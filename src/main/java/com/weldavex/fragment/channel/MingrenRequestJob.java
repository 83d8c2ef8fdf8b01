/*
 * Background executor task that, when run, calls the fragment's base loadFromCache through
 * callSuperLoadFromCache with the captured url and append flag.
 */
package com.weldavex.fragment.channel;

import org.androidannotations.api.BackgroundExecutor;

class MingrenRequestJob extends BackgroundExecutor.Task
{
  MingrenRequestJob(MingrenmingyanFragment_ fragment, String id, int delay, String serial, String url, boolean append)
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
      MingrenmingyanFragment_.callSuperLoadFromCache(this.fragment, this.url, this.append);
      return;
    }
    catch (Throwable e)
    {
      // Any throwable is passed to the default uncaught exception handler for the current thread
      // rather than escaping.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }

  final MingrenmingyanFragment_ fragment;
  private final boolean append;
  private final String url;
}
