package com.weldavex.fragment.channel;

/**
 * Calls the superclass showList with the refresh flag fixed when the task was created.
 */
class KouhaoRefreshTask implements Runnable {

  final LizhikouhaoFragment_ fragment;

  private final boolean refresh;

  KouhaoRefreshTask(LizhikouhaoFragment_ fragment, boolean refresh) {
    this.fragment = fragment;
    this.refresh = refresh;
  }

  @Override
  public void run() {
    LizhikouhaoFragment_.callSuperShowList(fragment, refresh);
  }
}
