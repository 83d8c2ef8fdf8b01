/*
 * Click listener that calls the fragment's reload and ignores the clicked view.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class GaosanlizhiRetryClickListener implements View.OnClickListener {
  final GaosanlizhiFragment_ fragment;

  GaosanlizhiRetryClickListener(GaosanlizhiFragment_ fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.reload();
  }
}
