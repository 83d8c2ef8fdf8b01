/*
 * Runnable that stops paging on the host's owner fragment: it shows the no-more toast, sets
 * hasMore to false, then finishes the loading footer.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class DaxueshengNoMoreFooterTaskB implements Runnable
{
  final DaxueshengClickListener host;

  DaxueshengNoMoreFooterTaskB(DaxueshengClickListener host)
  {
    this.host = host;
  }

  @Override
  public void run()
  {
    this.host.owner.getBaseActivity().showToast(this.host.owner.getString(R.string.drop_down_list_footer_no_more_text));
    this.host.owner.listView.setHasMore(false);
    this.host.owner.listView.finishLoadingMore();
  }
}
