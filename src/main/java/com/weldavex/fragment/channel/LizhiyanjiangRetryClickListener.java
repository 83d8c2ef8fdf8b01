/*
 * Click listener that calls the fragment's reloadFirstPage on every click, whatever view was
 * clicked.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class LizhiyanjiangRetryClickListener
  implements View.OnClickListener
{
  final LizhiyanjiangFragment_ fragment;

  LizhiyanjiangRetryClickListener(LizhiyanjiangFragment_ fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.reloadFirstPage();
  }
}
