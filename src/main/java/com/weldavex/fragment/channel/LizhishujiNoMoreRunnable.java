/*
 * Posted by the load-more listener when totalPages is below 2; through that listener's fragment it
 * shows the no-more toast, clears the has-more flag and stops the loading footer.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class LizhishujiNoMoreRunnable
    implements Runnable
{

    LizhishujiNoMoreRunnable(LizhishujiLoadClickListener lizhishujiloadclicklistener)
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
