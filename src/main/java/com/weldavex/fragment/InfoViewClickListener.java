/*
 * Click handler that passes the clicked view itself to the fragment's openChannelList.
 */
package com.weldavex.fragment;

import android.view.View;

class InfoViewClickListener implements View.OnClickListener
{
    final InfoFragment_ fragment;

    InfoViewClickListener(InfoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openChannelList(v);

    }
}
