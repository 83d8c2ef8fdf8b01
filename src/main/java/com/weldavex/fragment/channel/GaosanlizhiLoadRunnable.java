package com.weldavex.fragment.channel;

/**
 * Runnable wrapper around the superclass refreshAdapter. It holds no state of its own.
 */
class GaosanlizhiLoadRunnable
  implements Runnable
{
  final GaosanlizhiFragment_ fragment;

  GaosanlizhiLoadRunnable(GaosanlizhiFragment_ fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    GaosanlizhiFragment_.callSuperRefreshAdapter(this.fragment);
  }
}
