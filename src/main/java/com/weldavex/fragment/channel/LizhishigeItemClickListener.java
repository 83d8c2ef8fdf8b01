/*
 * Relays list item clicks to the fragment's onItemClick with the position alone; the clicked view
 * and row id are dropped before the call.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.AdapterView;

class LizhishigeItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    LizhishigeItemClickListener(LizhishigeFragment_ lizhishigefragment_)
    {
        super();
        fragment = lizhishigefragment_;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        fragment.onItemClick(i);
    }

    final LizhishigeFragment_ fragment;
}
