/*
 * Forwards list item clicks to the fragment's openItem with only the position. Parent, view and
 * row id are dropped.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.AdapterView;

class YuluItemClickListener implements AdapterView.OnItemClickListener {
   final JingdianyuluFragment_ owner;

   YuluItemClickListener(JingdianyuluFragment_ fragment) {
      this.owner = fragment;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      this.owner.openItem(position);
   }
}
