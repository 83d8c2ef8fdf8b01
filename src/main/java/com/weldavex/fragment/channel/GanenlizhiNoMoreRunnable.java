/*
 * Runnable that tells the user there are no more items, then marks the fragment's list as having
 * no more and ends its loading state.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class GanenlizhiNoMoreRunnable implements Runnable {
  final GanenlizhiFragment fragment;

  GanenlizhiNoMoreRunnable(GanenlizhiFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    fragment.getBaseActivity().showToast(fragment.getString(R.string.drop_down_list_footer_no_more_text));
    fragment.listView.setHasMore(false);
    fragment.listView.finishLoadingMore();
  }
}
