/*
 * Ends a load-more attempt that has nothing left: it shows the no-more toast, clears the list's
 * has-more flag and stops the loading footer.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class LizhishujiEndRunnable
    implements Runnable
{

    LizhishujiEndRunnable(LizhishujiFragment lizhishujifragment)
    {
        super();
        fragment = lizhishujifragment;
    }

    @Override
    public void run()
    {
        fragment.getBaseActivity().showToast(fragment.getString(R.string.drop_down_list_footer_no_more_text));
        fragment.listView.setHasMore(false);
        fragment.listView.finishLoadingMore();
    }

    final LizhishujiFragment fragment;
}
