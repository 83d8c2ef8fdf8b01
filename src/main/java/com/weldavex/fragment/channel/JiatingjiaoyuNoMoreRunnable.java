/*
 * Runnable that toasts the no-more-items text, then marks the fragment's list as having no more
 * and finishes its loading state.
 */
package com.weldavex.fragment.channel;

import com.weldavex.R;

class JiatingjiaoyuNoMoreRunnable implements Runnable {
  final JiatingjiaoyuFragment fragment;

  JiatingjiaoyuNoMoreRunnable(JiatingjiaoyuFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    this.fragment.getBaseActivity().showToast(this.fragment.getString(R.string.drop_down_list_footer_no_more_text));
    this.fragment.listView.setHasMore(false);
    this.fragment.listView.finishLoadingMore();
  }
}
