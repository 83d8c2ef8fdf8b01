package com.weldavex.fragment.channel;

class ChenggonglizhiLoadTask
  implements Runnable
{
  final ChenggonglizhiFragment_ fragment;
  private final String key;
  private final boolean force;

  /**
   * The key and force flag are captured now and passed unchanged to the superclass onPageLoaded.
   */
  ChenggonglizhiLoadTask(ChenggonglizhiFragment_ fragment, String key, boolean force)
  {
    this.fragment = fragment;
    this.key = key;
    this.force = force;
  }

  @Override
  public void run()
  {
    // Runs on whatever thread or handler the task is posted to.
    ChenggonglizhiFragment_.callSuperOnPageLoaded(this.fragment, this.key, this.force);
  }
}
