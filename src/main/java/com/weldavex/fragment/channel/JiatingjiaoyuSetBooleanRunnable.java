package com.weldavex.fragment.channel;

/**
 * Carries one flag, fixed at construction, into showResult.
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
    this.fragment.showResult(this.value);
  }
}
