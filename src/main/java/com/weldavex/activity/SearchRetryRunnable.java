/*
 * Runs 2000 ms after an offline click in SearchClickListener: it shows the not-network toast and
 * ends the list's load-more state.
 */
package com.weldavex.activity;

import com.weldavex.R;

class SearchRetryRunnable implements Runnable {
    final SearchClickListener owner;

    SearchRetryRunnable(SearchClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showToast(owner.activity.getString(R.string.not_network));
        owner.activity.listView.onLoadMoreComplete();
    }
}
