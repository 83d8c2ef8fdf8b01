/*
 * Turns list item clicks into a call to openItem on the stored QingchunlizhiFragment_. Only the
 * position is passed on; the parent, clicked view and row id go unused.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.AdapterView;

class QingchunlizhiItemClickListener implements AdapterView.OnItemClickListener {
    final QingchunlizhiFragment_ QingchunlizhiFragment_;

    QingchunlizhiItemClickListener(QingchunlizhiFragment_ QingchunlizhiFragment) {
        this.QingchunlizhiFragment_ = QingchunlizhiFragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.QingchunlizhiFragment_.openItem(position);
    }
}
