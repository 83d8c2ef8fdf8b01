/*
 * Runnable that captures one fragment so the base notifyAdapterChanged can be carried out later,
 * whenever the runnable runs.
 */
package com.weldavex.fragment.channel;

class MingrenReloadTask
  implements Runnable
{
  final MingrenmingyanFragment_ fragment;

  MingrenReloadTask(MingrenmingyanFragment_ fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    // Runs the base notifyAdapterChanged.
    MingrenmingyanFragment_.callSuperNotifyAdapterChanged(this.fragment);
  }
}
