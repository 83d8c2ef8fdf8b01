/*
 * Runnable holding a key and a force flag that, when run, hands both, with the fragment, to the
 * static callSuperOnPageFetched helper.
 */
package com.weldavex.fragment.channel;

class MingrenLoadTask
  implements Runnable
{
  final MingrenmingyanFragment_ fragment;
  private final String key;
  private final boolean force;

  MingrenLoadTask(MingrenmingyanFragment_ fragment, String key, boolean force)
  {
    this.fragment = fragment;
    this.key = key;
    this.force = force;
  }

  @Override
  public void run()
  {
    MingrenmingyanFragment_.callSuperOnPageFetched(this.fragment, this.key, this.force);
  }
}
