/*
 * Runnable that captures one fragment so the base adapter refresh can be carried out later,
 * whenever the runnable is run.
 */
package com.weldavex.fragment.channel;

class MeiwenReloadTask
  implements Runnable
{
  final MeiwenFragment_ fragment;

  MeiwenReloadTask(MeiwenFragment_ fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    // Runs the base refreshAdapter.
    MeiwenFragment_.callSuperRefreshAdapter(this.fragment);
  }
}
