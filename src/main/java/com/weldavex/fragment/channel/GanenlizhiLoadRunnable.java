package com.weldavex.fragment.channel;

/**
 * Runnable wrapper around the superclass refreshAdapter. It holds no state of its own.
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
    GanenlizhiFragment_.callSuperRefreshAdapter(this.fragment);
  }
}
