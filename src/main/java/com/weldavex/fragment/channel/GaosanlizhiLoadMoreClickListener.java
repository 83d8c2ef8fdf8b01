/*
 * Handles a load-more click: enters the loading state if not already in it, then either requests
 * another page or, after 2 seconds, ends loading with a toast.
 */
package com.weldavex.fragment.channel;

import android.os.Handler;
import android.view.View;

import org.apache.http.NameValuePair;

class GaosanlizhiLoadMoreClickListener implements View.OnClickListener {
  final GaosanlizhiFragment fragment;

  GaosanlizhiLoadMoreClickListener(GaosanlizhiFragment fragment)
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
      // A channel with fewer than 2 pages has nothing more to fetch.
      if (this.fragment.totalPages < 2)
        new Handler().postDelayed(new GaosanlizhiDelayedNoMoreRunnable(this), 2000L);
      else if (this.fragment.totalPages - this.fragment.page < 1)
        new Handler().postDelayed(new GaosanlizhiDelayedNoMoreCountRunnable(this), 2000L);
      else
      {
        // Page indices run downward: with totalPages 5 and page 1 this requests index 4, then
        // defaultPage becomes 1 and page 2; at page 5, 5 - 5 < 1 ends loading.
        GaosanlizhiFragment.callRequestPage(this.fragment, this.fragment.getLizhiUrl(this.fragment.channelKey, this.fragment.totalPages - this.fragment.page), true, this.fragment.webMode, new NameValuePair[0]);
        this.fragment.defaultPage = this.fragment.page;
        this.fragment.page = (1 + this.fragment.page);
      }
    }
    else
    {
      new Handler().postDelayed(new GaosanlizhiDelayedNoNetworkRunnable(this), 2000L);
    }
  }
}
