/*
 * Pull-to-refresh runnable. With a network it resets paging and asks for the first page again.
 * Without one it stops the spinner, shows the footer and checks whether a cached copy exists.
 */
package com.weldavex.fragment.channel;

import android.view.View;

import com.weldavex.R;
import com.weldavex.utils.StringUtils;

import org.apache.http.NameValuePair;

class MeiwenRefreshTask
  implements Runnable
{
  final MeiwenFragment fragment;

  MeiwenRefreshTask(MeiwenFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    if (this.fragment.getBaseActivity().isNetworkConnected())
    {
      // Both page counters restart at 1, so the url index passed below is page - 1 = 0.
      this.fragment.page = 1;
      this.fragment.startPage = 1;
      this.fragment.loading = true;
      this.fragment.requestPage(this.fragment.getLizhiUrl(this.fragment.category, -1 + this.fragment.page), true, this.fragment.webMode, new NameValuePair[0]);
    }
    else
    {
      this.fragment.getBaseActivity().showToast(this.fragment.getString(R.string.not_network));
      // The cached list is read from the setting keyed meiwenFragment; only whether it is empty is
      // checked here.
      String str = this.fragment.getBaseActivity().loadSetting("meiwenFragment");
      this.fragment.refreshLayout.setRefreshing(false);
      this.fragment.listView.setFooterVisible(true);
      // Nothing cached to show: switch to the no-network layout
      if (StringUtils.isEmpty(str))
      {
        this.fragment.refreshLayout.setVisibility(View.GONE);
        this.fragment.noNetLayout.setVisibility(View.VISIBLE);
      }
    }
  }
}
