package com.weldavex.fragment.channel;

/**
 * Runnable wrapper around showRefreshing. It holds no state of its own.
 */
class JiatingjiaoyuLoadRunnable
  implements Runnable
{
  final JiatingjiaoyuFragment_ fragment;

  JiatingjiaoyuLoadRunnable(JiatingjiaoyuFragment_ fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    this.fragment.showRefreshing();
  }
}
