/*
 * Runnable that holds a key and a force flag and, when run, hands both unchanged, with its
 * fragment, to the static callSuperOnPageLoaded helper.
 */
package com.weldavex.fragment.channel;

class LizhiyanjiangLoadTask
  implements Runnable
{
  final LizhiyanjiangFragment_ fragment;
  private final String key;
  private final boolean force;

  LizhiyanjiangLoadTask(LizhiyanjiangFragment_ fragment, String key, boolean force)
  {
    this.fragment = fragment;
    this.key = key;
    this.force = force;
  }

  @Override
  public void run()
  {
    LizhiyanjiangFragment_.callSuperOnPageLoaded(this.fragment, this.key, this.force);
  }
}
