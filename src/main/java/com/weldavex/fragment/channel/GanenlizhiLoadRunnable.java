package com.weldavex.fragment.channel;

/**
 * Runnable wrapper around showRefreshing. It holds no state of its own.
 */
class GanenlizhiLoadRunnable
  implements Runnable
{
  final GanenlizhiFragment_ fragment;

  GanenlizhiLoadRunnable(GanenlizhiFragment_ fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    this.fragment.showRefreshing();
  }
}
