/*
 * Click listener that forwards every tap to the fragment's reloadFirstPage without looking at
 * which view was clicked.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class LizhiwenzhangRetryClickListener
    implements android.view.View.OnClickListener
{

    LizhiwenzhangRetryClickListener(LizhiwenzhangFragment_ lizhiwenzhangfragment_)
    {
        super();
        fragment = lizhiwenzhangfragment_;
    }

    @Override
    public void onClick(View view)
    {
        fragment.reloadFirstPage();
    }

    final LizhiwenzhangFragment_ fragment;
}
