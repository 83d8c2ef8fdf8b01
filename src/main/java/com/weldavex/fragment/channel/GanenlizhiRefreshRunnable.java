/*
 * Restarts the channel list from its first page when the device is online; offline, it shows a
 * no-network toast, stops the refresh spinner and keeps the list only if something is cached.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import com.weldavex.R;
import com.weldavex.utils.StringUtils;

import org.apache.http.NameValuePair;

class GanenlizhiRefreshRunnable implements Runnable {
  final GanenlizhiFragment fragment;

  GanenlizhiRefreshRunnable(GanenlizhiFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    if (fragment.getBaseActivity().isNetworkConnected()) {
      // Both counters reset to 1, so the request below asks for page index page - 1, which is 0.
      fragment.page = 1;
      fragment.startPage = 1;
      fragment.isLoadingFirstPage = true;
      fragment.requestPage(fragment.getLizhiUrl(fragment.channelName, fragment.page - 1), true, fragment.sortByNew, new NameValuePair[0]);
    } else {
      fragment.getBaseActivity().showToast(fragment.getString(R.string.not_network));
      // Cached content is read under the key ganenlizhiFragment; only whether it is empty matters
      // here.
      String str = fragment.getBaseActivity().loadSetting("ganenlizhiFragment");

      fragment.swipeRefresh.setRefreshing(false);
      fragment.listView.setFooterVisible(true);

      // nothing cached: show the no-network layout instead of the list
      if (StringUtils.isEmpty(str)) {
        fragment.swipeRefresh.setVisibility(View.GONE);
        fragment.noNetLayout.setVisibility(View.VISIBLE);
      }
    }
  }
}
