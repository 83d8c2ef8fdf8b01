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
    // Same entry point as the retry button, so a posted reload always starts from the first page.
    LizhiyanjiangFragment_.callSuperRefreshAdapter(this.fragment);
  }
}
