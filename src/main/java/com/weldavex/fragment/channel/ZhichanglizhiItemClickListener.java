/*
 * Item click handler that forwards only the clicked position to the fragment's openItem. The
 * clicked view, the adapter view and the row id are not used.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.AdapterView;

class ZhichanglizhiItemClickListener implements AdapterView.OnItemClickListener {
    ZhichanglizhiItemClickListener(ZhichanglizhiFragment_ zhichanglizhiFragment_) {
        owner = zhichanglizhiFragment_;
    }

    /**
     * @see AdapterView.OnItemClickListener#onItemClick(AdapterView, View, int, long)
     */
    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        owner.openItem(i);
    }

    final ZhichanglizhiFragment_ owner;
}
