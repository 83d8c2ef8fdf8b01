/*
 * Forwards each list item click to the fragment's openItem with the clicked position only; the
 * view and row id from the AdapterView are ignored.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.AdapterView;

class ChenggonglizhiItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    ChenggonglizhiItemClickListener(ChenggonglizhiFragment_ chenggonglizhifragment_)
    {
        super();
        fragment = chenggonglizhifragment_;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        fragment.openItem(i);
    }

    final ChenggonglizhiFragment_ fragment;
}
