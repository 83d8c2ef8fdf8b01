/*
 * Runnable that, when run, calls the static callSuperApplyItems helper with its fragment and the
 * captured refresh flag.
 */
package com.weldavex.fragment.channel;

class MingrenApplyItemsTask
  implements Runnable
{
  final MingrenmingyanFragment_ fragment;
  private final boolean refresh;

  MingrenApplyItemsTask(MingrenmingyanFragment_ fragment, boolean refresh)
  {
    this.fragment = fragment;
    this.refresh = refresh;
  }

  @Override
  public void run()
  {
    MingrenmingyanFragment_.callSuperApplyItems(this.fragment, this.refresh);
  }
}
