/*
 * On a load-more click, enters the loading state if needed, then requests the next page when
 * online, or posts a 2-second no-network task otherwise.
 */
package com.weldavex.fragment.channel;

import android.os.Handler;
import android.view.View;

class JingdiansanwenLoadMoreClickListener implements View.OnClickListener {
  final JingdiansanwenFragment fragment;

  JingdiansanwenLoadMoreClickListener(JingdiansanwenFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    if (!this.fragment.listView.isLoadingMore())
      this.fragment.listView.startLoadingMore();
    if (this.fragment.getBaseActivity().isNetworkConnected())
    {
      // Requests page + 1 before the counters move: with page 1 it asks for page 2, then page2
      // becomes 1 and page becomes 2.
      this.fragment.loadPage(this.fragment.getSanwenNetUrl("sanwen/", 1 + this.fragment.page), this.fragment.refreshing);
      this.fragment.page2 = this.fragment.page;
      this.fragment.page = (1 + this.fragment.page);
    }
    else
    {
      new Handler().postDelayed(new NoNetworkToastTask(this), 2000L);
    }
  }
}
