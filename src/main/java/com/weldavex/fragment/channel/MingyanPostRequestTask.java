package com.weldavex.fragment.channel;

import org.apache.http.NameValuePair;

/**
 * Runs the base fetchPage with the URL, both flags and the parameters captured at construction. The
 * array is kept by reference, not copied.
 */
class MingyanPostRequestTask extends org.androidannotations.api.BackgroundExecutor.Task {

  final LizhimingyanFragment_ fragment;

  private final String url;

  private final boolean enabled;

  private final boolean force;

  private final NameValuePair[] params;

  MingyanPostRequestTask(LizhimingyanFragment_ fragment, String id, int delay,
      String serial, String url, boolean enabled, boolean force,
      NameValuePair[] params) {
    super(id, delay, serial);
    this.fragment = fragment;
    this.url = url;
    this.enabled = enabled;
    this.force = force;
    this.params = params;
  }

  @Override
  public void execute() {
    try {
      LizhimingyanFragment_.callSuperFetchPage(fragment, url, enabled, force,    this.params);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
          Thread.currentThread(), e);
    }
  }
}
