/*
 * Turns list item clicks into the fragment's openDetail with the row position; the clicked view
 * and row id are not used here.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.AdapterView;

class JiatingjiaoyuItemClickListener
  implements AdapterView.OnItemClickListener
{
  final JiatingjiaoyuFragment_ fragment;

  JiatingjiaoyuItemClickListener(JiatingjiaoyuFragment_ fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView adapterView, View view, int position, long id)
  {
    this.fragment.openDetail(position);
  }
}
