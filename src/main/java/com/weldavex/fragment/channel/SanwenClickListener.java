/*
 * Click listener that asks the fragment to reload its first page, whichever view was clicked.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class SanwenClickListener implements View.OnClickListener {
   final JingdiansanwenFragment_ owner;

   SanwenClickListener(JingdiansanwenFragment_ fragment) {
      this.owner = fragment;
   }

   @Override
   public void onClick(View view) {
      this.owner.reloadFirstPage();
   }
}
