package com.weldavex.fragment.channel;

import org.apache.http.NameValuePair;

/**
 * Runs the base fetchData with the URL, both flags and the parameters captured at construction. The
 * array is kept by reference, not copied.
 */
class RenwuPostRequestTask extends org.androidannotations.api.BackgroundExecutor.Task {

  final LizhirenwuFragment_ fragment;

  private final String url;

  private final boolean enabled;

  private final boolean force;

  private final NameValuePair[] params;

  RenwuPostRequestTask(LizhirenwuFragment_ fragment, String id, int delay,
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
      LizhirenwuFragment_.callSuperFetchData(fragment, url, enabled, force,    this.params);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
          Thread.currentThread(), e);
    }
  }
}
