/*
 * Runnable that, when run, hands its captured fragment to the static callSuperRefreshAdapter
 * helper.
 */
package com.weldavex.fragment.channel;

class ChenggonglizhiReloadTask
  implements Runnable
{
  final ChenggonglizhiFragment_ fragment;

  ChenggonglizhiReloadTask(ChenggonglizhiFragment_ fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    ChenggonglizhiFragment_.callSuperRefreshAdapter(this.fragment);
  }
}
