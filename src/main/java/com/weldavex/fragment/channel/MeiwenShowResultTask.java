/*
 * Runnable that, when run, passes its captured refresh flag, with the fragment, to the static
 * callSuperShowResult helper.
 */
package com.weldavex.fragment.channel;

class MeiwenShowResultTask
  implements Runnable
{
  final MeiwenFragment_ fragment;
  private final boolean refresh;

  MeiwenShowResultTask(MeiwenFragment_ fragment, boolean refresh)
  {
    this.fragment = fragment;
    this.refresh = refresh;
  }

  @Override
  public void run()
  {
    MeiwenFragment_.callSuperShowResult(this.fragment, this.refresh);
  }
}
