/*
 * Refresh action. When online, it resets paging and requests page index 0. When offline, it shows
 * a toast, stops the refresh spinner and, if nothing is cached, swaps the list for the no-network
 * layout.
 */
package com.weldavex.fragment.channel;

import android.view.View;

import com.weldavex.R;
import com.weldavex.utils.StringUtils;

import org.apache.http.NameValuePair;

/**
 * 说明：刷新
 */
class ChuangyeRefreshTask implements Runnable {
	final LizhichuangyeFragment fragment;

	ChuangyeRefreshTask(LizhichuangyeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		//判断是否有网络
		if (fragment.getBaseActivity().isNetworkConnected()){
			// Setting page back to 1 makes the load-more listener count down from totalPages - 1
			// again; awaitingRefresh is set before the request starts.
			fragment.page = 1;
			fragment.defaultPage = 1;
			fragment.awaitingRefresh = true;
			fragment.requestPage(
					fragment.getLizhiUrl(fragment.channelKey, fragment.page - 1),
					true, fragment.webMode, new NameValuePair[0]
			);
		}else{
			//网络断开亦或无网络
			fragment.getBaseActivity().showToast(fragment.getString(R.string.not_network));
			//读取本地缓存
			String cacheFileName = "lizhichuangyeFragment";
			String oldData = fragment.getBaseActivity().loadSetting(cacheFileName);
			fragment.refreshLayout.setRefreshing(false);
			fragment.listView.setFooterVisible(true);
			// When the cached text under lizhichuangyeFragment is non-empty, the old list stays
			// visible; only an empty or missing cache shows noNetLayout.
			if(StringUtils.isEmpty(oldData)){
				fragment.refreshLayout.setVisibility(View.GONE);
				fragment.noNetLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
