package com.weldavex.fragment.channel;

/**
 * Carries one flag, fixed at construction, into showResult.
 */
class GaosanlizhiSetBooleanRunnable
  implements Runnable
{
  final GaosanlizhiFragment_ fragment;
  private final boolean value;

  GaosanlizhiSetBooleanRunnable(GaosanlizhiFragment_ fragment, boolean value)
  {
    this.fragment = fragment;
    this.value = value;
  }

  @Override
  public void run()
  {
    this.fragment.showResult(this.value);
  }
}
