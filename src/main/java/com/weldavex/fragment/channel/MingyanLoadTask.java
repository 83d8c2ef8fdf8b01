package com.weldavex.fragment.channel;

/**
 * Wraps the base refreshAdapter call so it can be posted as a Runnable.
 */
class MingyanLoadTask implements Runnable {

  final LizhimingyanFragment_ fragment;

  MingyanLoadTask(LizhimingyanFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    LizhimingyanFragment_.callSuperRefreshAdapter(fragment);
  }
}
