/*
 * Runnable that holds the fragment itself rather than a click listener. It shows the no-more
 * footer text as a toast, clears the list's has-more flag and ends its load-more state.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class WeirenchushiNoMoreFooterTask implements Runnable {
    WeirenchushiNoMoreFooterTask(WeirenchushiFragment weirenchushiFragment) {
        owner = weirenchushiFragment;
    }

    /**
     * @see Runnable#run()
     */
    @Override
    public void run() {
        owner.getBaseActivity().showToast(owner.getString(R.string.drop_down_list_footer_no_more_text));
        owner.listView.setHasMore(false);
        owner.listView.finishLoadMore();
    }

    final WeirenchushiFragment owner;
}
