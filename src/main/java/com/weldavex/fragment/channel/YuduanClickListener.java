/*
 * Click listener that asks the fragment to reload its first page, whichever view was clicked.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class YuduanClickListener implements View.OnClickListener {
   final JingdianyuduanFragment_ owner;

   YuduanClickListener(JingdianyuduanFragment_ fragment) {
      this.owner = fragment;
   }

   @Override
   public void onClick(View view) {
      this.owner.reloadFirstPage();
   }
}
