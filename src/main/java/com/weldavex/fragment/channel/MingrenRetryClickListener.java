/*
 * Click listener that calls the fragment's resetAndReload on every click, whatever view was
 * clicked.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class MingrenRetryClickListener
  implements View.OnClickListener
{
  final MingrenmingyanFragment_ fragment;

  MingrenRetryClickListener(MingrenmingyanFragment_ fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.resetAndReload();
  }
}
