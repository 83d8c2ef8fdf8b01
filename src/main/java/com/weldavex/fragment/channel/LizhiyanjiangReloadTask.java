package com.weldavex.fragment.channel;

class LizhiyanjiangReloadTask
  implements Runnable
{
  final LizhiyanjiangFragment_ fragment;

  LizhiyanjiangReloadTask(LizhiyanjiangFragment_ fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    // Runs the base refreshAdapter, so the posted call redraws the rows without posting again.
    LizhiyanjiangFragment_.callSuperRefreshAdapter(this.fragment);
  }
}
