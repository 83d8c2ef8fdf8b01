/*
 * A background job that carries a URL and a flag into the fragment's cache load. Anything thrown
 * is sent to the default uncaught handler instead of leaving execute.
 */
package com.weldavex.fragment.channel;

/**
 * Runs the base loadFromCache with the URL and flag captured at construction time.
 */
class RenwuRequestTask extends org.androidannotations.api.BackgroundExecutor.Task {

  final LizhirenwuFragment_ fragment;

  private final String url;

  private final boolean enabled;

  RenwuRequestTask(LizhirenwuFragment_ fragment, String id, int delay, String serial,
      String url, boolean enabled) {
    // The id, delay and serial pass straight to the base Task, which schedules the job. Tasks that
    // share a serial run one after another.
    super(id, delay, serial);
    this.fragment = fragment;
    this.url = url;
    this.enabled = enabled;
  }

  @Override
  public void execute() {
    try {
      LizhirenwuFragment_.callSuperLoadFromCache(fragment, url, enabled);
    } catch (Throwable e) {
      // The caught Throwable is reported on the current worker thread.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
          Thread.currentThread(), e);
    }
  }
}
