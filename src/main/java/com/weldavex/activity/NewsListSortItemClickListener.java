/*
 * Handles taps in NewsListActivity's sort popup. Positions 0, 1 and 2 select the sort keys "hot",
 * "easy" and "time". Tapping the active key flips sortOrder between "desc" and "asc", while
 * tapping another key switches to it in "desc". Each such tap relabels all three items so only the
 * active one carries an order suffix, then refreshes the popup adapter and reloads the list. Other
 * positions only dismiss the popup.
 */
package com.weldavex.activity;

import android.view.View;
import android.widget.AdapterView;

class NewsListSortItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final NewsListActivity activity;

    NewsListSortItemClickListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                activity.popupWindow.dismiss();
                // sortKey and sortOrder must be non-null here, since equals is called on them.
                if (activity.sortKey.equals("hot")) {
                    // For example, "hot" with "desc" becomes "asc". Any order other than "desc"
                    // falls to the else branch and becomes "desc".
                    if (activity.sortOrder.equals("desc")) {
                        activity.sortOrder = "asc";
                        activity.hotSortItem.put("name", "热度升序");
                        activity.easySortItem.put("name", "难易");
                        activity.timeSortItem.put("name", "时间");
                    } else {
                        activity.sortOrder = "desc";
                        activity.hotSortItem.put("name", "热度降序");
                        activity.easySortItem.put("name", "难易");
                        activity.timeSortItem.put("name", "时间");
                    }
                } else {
                    // Switching from another key, say "time" ascending, always starts the new key
                    // at "desc" and strips the suffix from the old key's label.
                    activity.sortKey = "hot";
                    activity.sortOrder = "desc";
                    activity.hotSortItem.put("name", "热度降序");
                    activity.easySortItem.put("name", "难易");
                    activity.timeSortItem.put("name", "时间");
                }
                // The labels are written into the item maps first, so the adapter notification
                // picks up the new names.
                activity.popupAdapter.notifyDataSetChanged();
                // The list is reloaded after the fields change. Load-more requests read the same
                // sortKey and sortOrder when encodeUrl is set.
                activity.reload();
                break;
            case 1:
                activity.popupWindow.dismiss();
                // Same toggle as position 0, for the "easy" key.
                if (activity.sortKey.equals("easy")) {
                    if (activity.sortOrder.equals("desc")) {
                        activity.sortOrder = "asc";
                        activity.hotSortItem.put("name", "热度");
                        activity.easySortItem.put("name", "难易升序");
                        activity.timeSortItem.put("name", "时间");
                    } else {
                        activity.sortOrder = "desc";
                        activity.hotSortItem.put("name", "热度");
                        activity.easySortItem.put("name", "难易降序");
                        activity.timeSortItem.put("name", "时间");
                    }
                } else {
                    activity.sortKey = "easy";
                    activity.sortOrder = "desc";
                    activity.hotSortItem.put("name", "热度");
                    activity.easySortItem.put("name", "难易降序");
                    activity.timeSortItem.put("name", "时间");
                }
                activity.popupAdapter.notifyDataSetChanged();
                activity.reload();
                break;
            case 2:
                activity.popupWindow.dismiss();
                // Same toggle again, for the "time" key.
                if (activity.sortKey.equals("time")) {
                    if (activity.sortOrder.equals("desc")) {
                        activity.sortOrder = "asc";
                        activity.hotSortItem.put("name", "热度");
                        activity.easySortItem.put("name", "难易");
                        activity.timeSortItem.put("name", "时间升序");
                    } else {
                        activity.sortOrder = "desc";
                        activity.hotSortItem.put("name", "热度");
                        activity.easySortItem.put("name", "难易");
                        activity.timeSortItem.put("name", "时间降序");
                    }
                } else {
                    activity.sortKey = "time";
                    activity.sortOrder = "desc";
                    activity.hotSortItem.put("name", "热度");
                    activity.easySortItem.put("name", "难易");
                    activity.timeSortItem.put("name", "时间降序");
                }
                activity.popupAdapter.notifyDataSetChanged();
                activity.reload();
                break;
            default:
                // Any other position closes the popup without touching sort state or reloading.
                activity.popupWindow.dismiss();
                break;
        }
    }
}
