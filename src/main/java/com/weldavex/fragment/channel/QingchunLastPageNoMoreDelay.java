/*
 * Posted with a two-second delay by QingchunScrollListener once no later page remains; it shows
 * the no-more toast, clears has-more and stops the loading footer.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class QingchunLastPageNoMoreDelay
  implements Runnable
{
  final QingchunScrollListener owner;

  QingchunLastPageNoMoreDelay(QingchunScrollListener owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    this.owner.fragment.getBaseActivity().showToast(this.owner.fragment.getString(R.string.drop_down_list_footer_no_more_text));
    this.owner.fragment.listView.setHasMore(false);
    this.owner.fragment.listView.stopLoadingMore();
  }
}
