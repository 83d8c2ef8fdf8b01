package com.weldavex.fragment.channel;

/**
 * Captures content and refresh at construction, so the superclass onPageFetched later runs with exactly those
 * values.
 */
class GanenlizhiLoadWithArgsRunnable
  implements Runnable
{
  final GanenlizhiFragment_ fragment;
  private final String content;
  private final boolean refresh;

  GanenlizhiLoadWithArgsRunnable(GanenlizhiFragment_ fragment, String content, boolean refresh)
  {
    this.fragment = fragment;
    this.content = content;
    this.refresh = refresh;
  }

  @Override
  public void run()
  {
    GanenlizhiFragment_.callSuperOnPageFetched(this.fragment, this.content, this.refresh);
  }
}
