package com.weldavex.fragment.channel;

/**
 * Calls the base showData with the refresh flag fixed at construction.
 */
class RenwuRefreshTask implements Runnable {

  final LizhirenwuFragment_ fragment;

  private final boolean refresh;

  RenwuRefreshTask(LizhirenwuFragment_ fragment, boolean refresh) {
    this.fragment = fragment;
    this.refresh = refresh;
  }

  @Override
  public void run() {
    LizhirenwuFragment_.callSuperShowData(fragment, refresh);
  }
}
