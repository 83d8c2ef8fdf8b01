/*
 * Forwards collect-button clicks to the owning picture news view's toggleCollect, passing the
 * button so its background can change.
 */
package com.weldavex.view;

import android.view.View;

class NewsPicClickListener implements View.OnClickListener {
    final InflatedNewsPicItemView owner;

    NewsPicClickListener(InflatedNewsPicItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.toggleCollect(view);
    }
}
