package com.weldavex.fragment.channel;

/**
 * Wraps the base refreshAdapter call so it can be posted as a Runnable.
 */
class RenwuLoadTask implements Runnable {

  final LizhirenwuFragment_ fragment;

  RenwuLoadTask(LizhirenwuFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    LizhirenwuFragment_.callSuperRefreshAdapter(fragment);
  }
}
