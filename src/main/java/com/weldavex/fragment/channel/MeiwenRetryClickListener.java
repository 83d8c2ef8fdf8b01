/*
 * Click listener that calls the fragment's reloadFirstPage on every click, ignoring which view was
 * clicked.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class MeiwenRetryClickListener
  implements View.OnClickListener
{
  final MeiwenFragment_ fragment;

  MeiwenRetryClickListener(MeiwenFragment_ fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.reloadFirstPage();
  }
}
