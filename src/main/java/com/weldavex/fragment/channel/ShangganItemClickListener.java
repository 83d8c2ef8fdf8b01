/*
 * Turns list item clicks into a call to openItemAt on the stored ShangganFragment_. Only the
 * position is passed; the parent, clicked view and row id are unused.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.AdapterView;

class ShangganItemClickListener implements AdapterView.OnItemClickListener {
    final ShangganFragment_ bashanggonglizhiFragment_;

    ShangganItemClickListener(ShangganFragment_ bashanggonglizhiFragment) {
        this.bashanggonglizhiFragment_ = bashanggonglizhiFragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.bashanggonglizhiFragment_.openItemAt(position);
    }
}
