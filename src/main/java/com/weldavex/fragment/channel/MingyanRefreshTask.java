package com.weldavex.fragment.channel;

/**
 * Calls the base showList with the refresh flag fixed at construction.
 */
class MingyanRefreshTask implements Runnable {

  final LizhimingyanFragment_ fragment;

  private final boolean refresh;

  MingyanRefreshTask(LizhimingyanFragment_ fragment, boolean refresh) {
    this.fragment = fragment;
    this.refresh = refresh;
  }

  @Override
  public void run() {
    LizhimingyanFragment_.callSuperShowList(fragment, refresh);
  }
}
