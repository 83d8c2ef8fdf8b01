package com.weldavex.fragment.channel;

/**
 * Hands content and refresh to the superclass loadFromDb. The id, delay and serial values go straight to the
 * superclass constructor, unchanged.
 */
class JiatingjiaoyuNetworkTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final JiatingjiaoyuFragment_ fragment;
  private final String content;
  private final boolean refresh;

  JiatingjiaoyuNetworkTask(JiatingjiaoyuFragment_ fragment, String id, int delay, String serial, String content, boolean refresh)
  {
    super(id, delay, serial);
    this.fragment = fragment;
    this.content = content;
    this.refresh = refresh;
  }

  @Override
  public void execute()
  {
    try
    {
      JiatingjiaoyuFragment_.callSuperLoadFromDb(this.fragment, this.content, this.refresh);
      return;
    }
    catch (Throwable e)
    {
      // Any Throwable, Errors included, goes to the default uncaught-exception handler together
      // with the current thread.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
