/*
 * Forwards clicks on a collected item's button to the owner's uncollect, which deletes the item
 * and broadcasts the change.
 */
package com.weldavex.view;

import android.view.View;

class NewsCollectClickListener implements View.OnClickListener {
    final InflatedNewsCollectItemView owner;

    NewsCollectClickListener(InflatedNewsCollectItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.uncollect(view);
    }
}
