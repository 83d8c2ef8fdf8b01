/*
 * Forwards each list-row tap to DaxueshenglizhiFragment_.openItem with the tapped position; the
 * adapter view, row view and id are not passed on.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.AdapterView;

class DaxueshenglizhiItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    DaxueshenglizhiItemClickListener(DaxueshenglizhiFragment_ daxueshenglizhifragment_)
    {
        super();
        fragment = daxueshenglizhifragment_;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        fragment.openItem(i);
    }

    final DaxueshenglizhiFragment_ fragment;
}
