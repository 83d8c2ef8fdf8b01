package com.weldavex.fragment.channel;

/**
 * Runnable wrapper around the superclass refreshAdapter. It holds no state of its own.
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
    JiatingjiaoyuFragment_.callSuperRefreshAdapter(this.fragment);
  }
}
