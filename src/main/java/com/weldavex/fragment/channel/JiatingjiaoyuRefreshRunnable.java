/*
 * Restarts the channel list from its first page when online, setting the loading flag; offline, it
 * shows a no-network toast, stops the refresh indicator, and keeps the list only if something is
 * cached.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import com.weldavex.R;
import com.weldavex.utils.StringUtils;

import org.apache.http.NameValuePair;

class JiatingjiaoyuRefreshRunnable implements Runnable {
  final JiatingjiaoyuFragment fragment;

  JiatingjiaoyuRefreshRunnable(JiatingjiaoyuFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    if (this.fragment.getBaseActivity().isNetworkConnected()) {
      // page and defaultPage both reset to 1, so the request below asks for page index page - 1,
      // which is 0.
      this.fragment.page = 1;
      this.fragment.defaultPage = 1;
      this.fragment.loading = true;
      JiatingjiaoyuFragment.callRequestPage(this.fragment, this.fragment.getLizhiUrl(this.fragment.channelKey, this.fragment.page - 1), true, this.fragment.webMode, new NameValuePair[0]);
    } else {
      this.fragment.getBaseActivity().showToast(this.fragment.getString(R.string.not_network));
      // Cached content is read under the key jiatingjiaoyuFragment; only whether it is empty is
      // checked before choosing a layout.
      String cached = this.fragment.getBaseActivity().loadSetting("jiatingjiaoyuFragment");

      this.fragment.refreshLayout.setRefreshing(false);
      this.fragment.listView.setFooterVisible(true);

      // nothing cached: show the no-network layout instead of the list
      if (StringUtils.isEmpty(cached)) {
        this.fragment.refreshLayout.setVisibility(View.GONE);
        this.fragment.noNetLayout.setVisibility(View.VISIBLE);
      }
    }
  }
}
