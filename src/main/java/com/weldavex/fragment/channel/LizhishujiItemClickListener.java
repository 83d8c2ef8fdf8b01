/*
 * Passes list item clicks on to the fragment's onItemClick with the position only; the clicked
 * view and the adapter's row id are discarded.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.AdapterView;

class LizhishujiItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    LizhishujiItemClickListener(LizhishujiFragment_ lizhishujifragment_)
    {
        super();
        fragment = lizhishujifragment_;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        fragment.onItemClick(i);
    }

    final LizhishujiFragment_ fragment;
}
