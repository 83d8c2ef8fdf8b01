package com.weldavex.fragment.channel;

/**
 * Runs the base onLoadPage with the name and refresh flag captured when created.
 */
class MingyanQueryTask implements Runnable {

  final LizhimingyanFragment_ fragment;

  private final String name;

  private final boolean refresh;

  MingyanQueryTask(LizhimingyanFragment_ fragment, String name, boolean refresh) {
    this.fragment = fragment;
    this.name = name;
    this.refresh = refresh;
  }

  @Override
  public void run() {
    LizhimingyanFragment_.callSuperOnLoadPage(fragment, name, refresh);
  }
}
