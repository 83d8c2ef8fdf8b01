package com.weldavex.fragment.channel;

/**
 * Captures content and refresh at construction, so the superclass onPageLoaded later runs with exactly the values
 * given then.
 */
class JiatingjiaoyuLoadWithArgsRunnable
  implements Runnable
{
  final JiatingjiaoyuFragment_ fragment;
  private final String content;
  private final boolean refresh;

  JiatingjiaoyuLoadWithArgsRunnable(JiatingjiaoyuFragment_ fragment, String content, boolean refresh)
  {
    this.fragment = fragment;
    this.content = content;
    this.refresh = refresh;
  }

  @Override
  public void run()
  {
    JiatingjiaoyuFragment_.callSuperOnPageLoaded(this.fragment, this.content, this.refresh);
  }
}
