/*
 * Ends a load-more attempt on the list reached through the host listener's fragment: shows the
 * no-more-items toast, marks the list as exhausted, then stops its loading state.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class FragmentNoMoreRunnable implements Runnable {
  final ChenggonglizhiNextPageListener host;

  FragmentNoMoreRunnable(ChenggonglizhiNextPageListener host)
  {
    this.host = host;
  }

  @Override
  public void run()
  {
    this.host.fragment.getBaseActivity().showToast(this.host.fragment.getString(R.string.drop_down_list_footer_no_more_text));
    this.host.fragment.listView.setHasMore(false);
    this.host.fragment.listView.finishLoadingMore();
  }
}
