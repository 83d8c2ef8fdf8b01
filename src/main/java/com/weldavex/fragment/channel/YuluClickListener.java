/*
 * Click listener that asks the fragment to reset to its first page, whichever view was clicked.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class YuluClickListener implements View.OnClickListener {
   final JingdianyuluFragment_ owner;

   YuluClickListener(JingdianyuluFragment_ fragment) {
      this.owner = fragment;
   }

   @Override
   public void onClick(View view) {
      this.owner.resetToFirstPage();
   }
}
