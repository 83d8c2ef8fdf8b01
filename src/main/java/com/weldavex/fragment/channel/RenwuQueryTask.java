package com.weldavex.fragment.channel;

/**
 * Runs the base onLoadResult with the name and refresh flag captured when created.
 */
class RenwuQueryTask implements Runnable {

  final LizhirenwuFragment_ fragment;

  private final String name;

  private final boolean refresh;

  RenwuQueryTask(LizhirenwuFragment_ fragment, String name, boolean refresh) {
    this.fragment = fragment;
    this.name = name;
    this.refresh = refresh;
  }

  @Override
  public void run() {
    LizhirenwuFragment_.callSuperOnLoadResult(fragment, name, refresh);
  }
}
