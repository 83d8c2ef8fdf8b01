package com.weldavex.fragment.channel;

/**
 * Carries one flag, fixed at construction, into the superclass updateList.
 */
class GanenlizhiSetBooleanRunnable
  implements Runnable
{
  final GanenlizhiFragment_ fragment;
  private final boolean value;

  GanenlizhiSetBooleanRunnable(GanenlizhiFragment_ fragment, boolean value)
  {
    this.fragment = fragment;
    this.value = value;
  }

  @Override
  public void run()
  {
    GanenlizhiFragment_.callSuperUpdateList(this.fragment, this.value);
  }
}
