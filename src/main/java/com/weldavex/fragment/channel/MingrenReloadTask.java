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
    // Same entry point as the retry button.
    MingrenmingyanFragment_.callSuperNotifyAdapterChanged(this.fragment);
  }
}
