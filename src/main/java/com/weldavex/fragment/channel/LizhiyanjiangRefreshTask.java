/*
 * Runnable that, when run, passes its captured force flag, with the fragment, to the static
 * callSuperShowResult helper.
 */
package com.weldavex.fragment.channel;

class LizhiyanjiangRefreshTask
  implements Runnable
{
  final LizhiyanjiangFragment_ fragment;
  private final boolean force;

  LizhiyanjiangRefreshTask(LizhiyanjiangFragment_ fragment, boolean force)
  {
    this.fragment = fragment;
    this.force = force;
  }

  @Override
  public void run()
  {
    LizhiyanjiangFragment_.callSuperShowResult(this.fragment, this.force);
  }
}
