/*
 * Forwards list item clicks to the fragment's onItemClick with only the position. Parent, view and
 * row id are dropped, so the fragment looks up the item itself.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.AdapterView;

class SanwenItemClickListener implements AdapterView.OnItemClickListener {
   final JingdiansanwenFragment_ owner;

   SanwenItemClickListener(JingdiansanwenFragment_ fragment) {
      this.owner = fragment;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      this.owner.onItemClick(position);
   }
}
