package com.weldavex.fragment.channel;

/**
 * Runs queryData with the URL and flag captured at construction time.
 */
class KouhaoRequestTask extends org.a.a.c {

  final LizhikouhaoFragment_ fragment;

  private final String url;

  private final boolean enabled;

  KouhaoRequestTask(LizhikouhaoFragment_ fragment, String id, int delay, String serial,
      String url, boolean enabled) {
    super(id, delay, serial);
    this.fragment = fragment;
    this.url = url;
    this.enabled = enabled;
  }

  @Override
  public void a() {
    try {
      fragment.queryData(url, enabled);
    } catch (Throwable e) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
          Thread.currentThread(), e);
    }
  }
}
