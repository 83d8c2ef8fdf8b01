/*
 * Item click listener that sends only the clicked row's position to the fragment's openItem; the
 * parent, view and row id are ignored.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.AdapterView;

class MingrenItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MingrenmingyanFragment_ fragment;

  MingrenItemClickListener(MingrenmingyanFragment_ fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.fragment.openItem(position);
  }
}
