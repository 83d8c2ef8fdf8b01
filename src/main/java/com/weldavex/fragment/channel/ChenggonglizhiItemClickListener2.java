/*
 * Forwards list item clicks to the RenshengganwuFragment_ given at construction; only the clicked
 * position reaches openItemAt, while the parent, clicked view and row id are ignored.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.AdapterView;

class ChenggonglizhiItemClickListener2 implements AdapterView.OnItemClickListener {
    final RenshengganwuFragment_ renshengganwuFragment_;

    ChenggonglizhiItemClickListener2(RenshengganwuFragment_ renshengganwuFragment) {
        this.renshengganwuFragment_ = renshengganwuFragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.renshengganwuFragment_.openItemAt(position);
    }
}
