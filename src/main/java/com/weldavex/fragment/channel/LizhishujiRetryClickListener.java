/*
 * Click listener that hands every tap to the fragment's reloadFirstPage; the clicked view is not
 * examined.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class LizhishujiRetryClickListener
    implements android.view.View.OnClickListener
{

    LizhishujiRetryClickListener(LizhishujiFragment_ lizhishujifragment_)
    {
        super();
        fragment = lizhishujifragment_;
    }

    @Override
    public void onClick(View view)
    {
        fragment.reloadFirstPage();
    }

    final LizhishujiFragment_ fragment;
}
