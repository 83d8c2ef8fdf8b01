/*
 * Passes only the tapped row's position on to the activity's onItemClick; the parent view, row
 * view and row id are dropped.
 */
package com.weldavex.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 监听:对列表新闻项的单击
 */
class NewsListItemClickListener implements AdapterView.OnItemClickListener {
    final NewsListActivity_ activity;

    NewsListItemClickListener(NewsListActivity_ parm) {
        activity = parm;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClick(position);
    }
}
