/*
 * Sends list item clicks to the fragment's onItemClick with just the position; the clicked view
 * and the adapter's row id go unused.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.AdapterView;

class LizhiwenzhangItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    LizhiwenzhangItemClickListener(LizhiwenzhangFragment_ lizhiwenzhangfragment_)
    {
        super();
        fragment = lizhiwenzhangfragment_;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        fragment.onItemClick(i);
    }

    final LizhiwenzhangFragment_ fragment;
}
