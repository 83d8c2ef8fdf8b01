/*
 * Tab click handler that selects the clicked child of the column group, clears the rest and moves
 * the pager to that child's index.
 */
package com.weldavex.fragment;

import android.view.View;

class InfoTabClickListener implements View.OnClickListener
{
    final InfoFragment fragment;

    InfoTabClickListener(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < fragment.columnRadioGroup.getChildCount(); i++) {
            View nameRb =  fragment.columnRadioGroup.getChildAt(i);
            // Example: with three tabs and a click on the second, children 0 and 2 are cleared,
            // child 1 is selected and the pager shows page 1.
            if (nameRb != view) {
                nameRb.setSelected(false);
            } else {
                nameRb.setSelected(true);
                fragment.fragmentPager.setCurrentItem(i);
            }
        }
    }
}
