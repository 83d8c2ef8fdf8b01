/*
 * Turns list item clicks into a call to the fragment's onItemClick with the row position only; the
 * clicked view and row id are dropped.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.AdapterView;

class GanenlizhiItemClickListener
  implements AdapterView.OnItemClickListener
{
  final GanenlizhiFragment_ fragment;

  GanenlizhiItemClickListener(GanenlizhiFragment_ fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    this.fragment.onItemClick(position);
  }
}
