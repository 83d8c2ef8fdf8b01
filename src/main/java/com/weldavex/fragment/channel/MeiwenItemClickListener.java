/*
 * Item click listener that opens the clicked row by passing its position to the fragment's
 * openItem; the row id is not used.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.AdapterView;

class MeiwenItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MeiwenFragment_ fragment;

  MeiwenItemClickListener(MeiwenFragment_ fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.fragment.openItem(position);
  }
}
