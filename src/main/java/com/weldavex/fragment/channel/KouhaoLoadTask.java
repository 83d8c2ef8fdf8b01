package com.weldavex.fragment.channel;

/**
 * Wraps the superclass refreshAdapter call so it can be posted as a Runnable.
 */
class KouhaoLoadTask implements Runnable {

  final LizhikouhaoFragment_ fragment;

  KouhaoLoadTask(LizhikouhaoFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    LizhikouhaoFragment_.callSuperRefreshAdapter(fragment);
  }
}
