package com.weldavex.fragment.channel;

/**
 * Carries one flag, fixed at construction, into the superclass showResult.
 */
class JiatingjiaoyuSetBooleanRunnable
  implements Runnable
{
  final JiatingjiaoyuFragment_ fragment;
  private final boolean value;

  JiatingjiaoyuSetBooleanRunnable(JiatingjiaoyuFragment_ fragment, boolean value)
  {
    this.fragment = fragment;
    this.value = value;
  }

  @Override
  public void run()
  {
    JiatingjiaoyuFragment_.callSuperShowResult(this.fragment, this.value);
  }
}
