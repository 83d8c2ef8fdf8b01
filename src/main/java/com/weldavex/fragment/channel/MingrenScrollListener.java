/*
 * Chooses between fetching another page and showing an end-of-list or no-network notice after a
 * two-second delay. The delayed runnables reach the fragment through this listener's fragment
 * field.
 */
package com.weldavex.fragment.channel;

import android.os.Handler;
import android.view.View;

import org.apache.http.NameValuePair;

// Loads the next page when the list footer is clicked.
class MingrenScrollListener
  implements View.OnClickListener
{
  final MingrenmingyanFragment fragment;

  MingrenScrollListener(MingrenmingyanFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    // The spinner starts only when the list is not already loading more.
    if (!this.fragment.listView.isLoadingMore())
      this.fragment.listView.startLoadingMore();
    if (this.fragment.getBaseActivity().isNetworkConnected())
    {
      // Example: TotalPages 1 gives the one-page notice. With TotalPages 4 and page 4, 4 - 4 = 0 <
      // 1 gives the last-page notice. With page 1, the fetch uses index 4 - 1 = 3.
      if (this.fragment.TotalPages < 2)
        new Handler().postDelayed(new MingrenOnePageNoMoreDelay(this), 2000L);
      else
        if (this.fragment.TotalPages - this.fragment.page < 1)
        {
          new Handler().postDelayed(new MingrenLastPageNoMoreDelay(this), 2000L);
      }
        else
        {
          this.fragment.fetchPage(this.fragment.getLizhiUrl(this.fragment.mchannelkey, this.fragment.TotalPages - this.fragment.page), true, this.fragment.mweb, new NameValuePair[0]);
          // PageNo keeps the page value from before the increment below.
          this.fragment.PageNo = this.fragment.page;
          MingrenmingyanFragment mingrenFragment = this.fragment;
          
          mingrenFragment.page = (1 + mingrenFragment.page);
      }
    }
    else
      new Handler().postDelayed(new MingrenNetworkErrorDelay(this), 2000L);
  }
}
