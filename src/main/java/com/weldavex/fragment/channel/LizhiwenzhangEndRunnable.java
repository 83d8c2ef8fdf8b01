/*
 * Closes a load-more attempt with no pages left: shows the no-more toast, marks the list as having
 * no more items and stops its loading footer.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class LizhiwenzhangEndRunnable
    implements Runnable
{

    LizhiwenzhangEndRunnable(LizhiwenzhangFragment lizhiwenzhangfragment)
    {
        super();
        fragment = lizhiwenzhangfragment;
    }

    @Override
    public void run()
    {
        fragment.getBaseActivity().showToast(fragment.getString(R.string.drop_down_list_footer_no_more_text));
        fragment.listView.setHasMore(false);
        fragment.listView.finishLoadingMore();
    }

    final LizhiwenzhangFragment fragment;
}
