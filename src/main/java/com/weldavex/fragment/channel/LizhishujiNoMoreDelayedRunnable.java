/*
 * Runs after the load-more listener's 2000 ms delay once page is at or past totalPages: it shows
 * the no-more toast, sets has-more to false and stops the footer loading.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class LizhishujiNoMoreDelayedRunnable
    implements Runnable
{

    LizhishujiNoMoreDelayedRunnable(LizhishujiLoadClickListener lizhishujiloadclicklistener)
    {
        super();
        loadClickListener = lizhishujiloadclicklistener;
    }

    @Override
    public void run()
    {
        loadClickListener.fragment.getBaseActivity().showToast(loadClickListener.fragment.getString(R.string.drop_down_list_footer_no_more_text));
        loadClickListener.fragment.listView.setHasMore(false);
        loadClickListener.fragment.listView.finishLoadingMore();
    }

    final LizhishujiLoadClickListener loadClickListener;
}
