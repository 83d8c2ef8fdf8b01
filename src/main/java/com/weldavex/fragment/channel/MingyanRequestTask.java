/*
 * A background job that carries a URL and a flag into the fragment's cache load. Anything thrown
 * during that load is passed to the default uncaught handler instead of escaping execute.
 */
package com.weldavex.fragment.channel;

/**
 * Runs the base loadFromCache with the URL and flag captured at construction time.
 */
class MingyanRequestTask extends org.androidannotations.api.BackgroundExecutor.Task {

  final LizhimingyanFragment_ fragment;

  private final String url;

  private final boolean enabled;

  MingyanRequestTask(LizhimingyanFragment_ fragment, String id, int delay, String serial,
      String url, boolean enabled) {
    // The id, delay and serial go unchanged to the base Task, which schedules the job. Tasks that
    // share a serial run one after another.
    super(id, delay, serial);
    this.fragment = fragment;
    this.url = url;
    this.enabled = enabled;
  }

  @Override
  public void execute() {
    try {
      LizhimingyanFragment_.callSuperLoadFromCache(fragment, url, enabled);
    } catch (Throwable e) {
      // The caught Throwable is reported on the current worker thread.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
          Thread.currentThread(), e);
    }
  }
}
