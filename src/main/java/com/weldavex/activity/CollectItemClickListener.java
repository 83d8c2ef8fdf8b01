/*
 * Hands each row tap to CollectListActivity_.openItem with the tapped position, so the activity
 * decides what opening a row means.
 */
package com.weldavex.activity;

import android.view.View;
import android.widget.AdapterView;

class CollectItemClickListener implements AdapterView.OnItemClickListener {
    final CollectListActivity_ activity;

    CollectItemClickListener(CollectListActivity_ parm) {
        activity = parm;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openItem(position);
    }
}
