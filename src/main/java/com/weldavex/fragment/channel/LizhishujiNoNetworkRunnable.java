/*
 * Posted by the load-more listener when no network is connected; it shows the not-network toast,
 * sets has-more to false and ends the footer's loading state through the listener's fragment.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class LizhishujiNoNetworkRunnable
    implements Runnable
{

    LizhishujiNoNetworkRunnable(LizhishujiLoadClickListener lizhishujiloadclicklistener)
    {
        super();
        loadClickListener = lizhishujiloadclicklistener;
    }

    @Override
    public void run()
    {
        loadClickListener.fragment.getBaseActivity().showToast(loadClickListener.fragment.getString(R.string.not_network));
        loadClickListener.fragment.listView.setHasMore(false);
        loadClickListener.fragment.listView.finishLoadingMore();
    }

    final LizhishujiLoadClickListener loadClickListener;
}
