/*
 * Shows the not_network string as a toast through the base activity, then ends the list view's
 * loading state.
 */
package com.weldavex.fragment;

import com.weldavex.R;

class ClassifyNetworkErrorRunnable implements Runnable {
    final ClassifyFragment fragment;
    ClassifyNetworkErrorRunnable(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getBaseActivity().showToast(fragment.getString(R.string.not_network));
        fragment.listView.stopLoading();
    }
}
