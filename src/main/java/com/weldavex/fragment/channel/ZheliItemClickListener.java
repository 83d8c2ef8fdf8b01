/*
 * Item click handler that forwards only the clicked position to the fragment's openItem. The
 * clicked view and the row id are ignored.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.AdapterView;

class ZheliItemClickListener implements AdapterView.OnItemClickListener {
    ZheliItemClickListener(ZheliFragment_ zheliFragment_) {
        owner = zheliFragment_;
    }

    /**
     * @see AdapterView.OnItemClickListener#onItemClick(AdapterView, View, int, long)
     */
    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        owner.openItem(i);
    }

    final ZheliFragment_ owner;
}
