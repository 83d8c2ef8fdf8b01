/*
 * Click listener whose only action is the fragment's showRefreshing; the clicked view is ignored.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class GanenlizhiRetryClickListener implements View.OnClickListener {
  final GanenlizhiFragment_ fragment;

  GanenlizhiRetryClickListener(GanenlizhiFragment_ fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.fragment.showRefreshing();
  }
}
