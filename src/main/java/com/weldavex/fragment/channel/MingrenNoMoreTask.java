/*
 * Runnable that shows the no-more toast through the fragment's activity, then sets the list's
 * has-more flag to false and stops the loading footer.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class MingrenNoMoreTask
  implements Runnable
{
  final MingrenmingyanFragment fragment;

  MingrenNoMoreTask(MingrenmingyanFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    this.fragment.getBaseActivity().showToast(this.fragment.getString(R.string.drop_down_list_footer_no_more_text));
    this.fragment.listView.setHasMore(false);
    this.fragment.listView.stopLoadingMore();
  }
}
