package com.weldavex.fragment.channel;

/**
 * Carries one flag, fixed at construction, into the superclass showResult.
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
    GaosanlizhiFragment_.callSuperShowResult(this.fragment, this.value);
  }
}
