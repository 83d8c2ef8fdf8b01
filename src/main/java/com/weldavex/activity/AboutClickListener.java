/*
 * Click handler that calls AboutActivity_.goBack on every click, whatever view was clicked.
 */
package com.weldavex.activity;

import android.view.View;

class AboutClickListener implements android.view.View.OnClickListener {
    final AboutActivity_ activity;

    AboutClickListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goBack();
    }
}
