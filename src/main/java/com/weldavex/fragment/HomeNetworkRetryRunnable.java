/*
 * Runs after the offline load-more delay: toasts the not_network string and ends the list's
 * load-more state, reaching the fragment through the listener.
 */
package com.weldavex.fragment;

import com.weldavex.R;

class HomeNetworkRetryRunnable implements Runnable {
    final HomeLoadMoreListener listener;
    HomeNetworkRetryRunnable(HomeLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.getBaseActivity().showToast(listener.fragment.getString(R.string.not_network));
        listener.fragment.listView.stopLoadMore();
    }
}
