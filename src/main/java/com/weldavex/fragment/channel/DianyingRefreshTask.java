/*
 * Refresh action. When online, it resets paging and requests page index 0 through callRequestPage.
 * When offline, it shows a toast, stops the refresh spinner and, if nothing is cached, swaps the
 * list for the empty-network layout.
 */
package com.weldavex.fragment.channel;

import android.view.View;

import com.weldavex.R;
import com.weldavex.utils.StringUtils;

import org.apache.http.NameValuePair;

/**
 * 说明：刷新
 */
class DianyingRefreshTask implements Runnable {
	final LizhidianyingFragment fragment;

	DianyingRefreshTask(LizhidianyingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		//判断是否有网络
		if (fragment.getBaseActivity().isNetworkConnected()){
			// Setting page back to 1 makes the load-more listener count down from totalPages - 1
			// again; firstLoad is set before the request starts.
			fragment.page = 1;
			fragment.firstPage = 1;
			fragment.firstLoad = true;
			LizhidianyingFragment.callRequestPage(fragment,
					fragment.getLizhiUrl(fragment.channelName, fragment.page - 1),
					true, fragment.bypassCache, new NameValuePair[0]
			);
		}else{
			//网络断开亦或无网络
			fragment.getBaseActivity().showToast(fragment.getString(R.string.not_network));
			//读取本地缓存
			String cacheFileName = "lizhidianyingFragment";
			String oldData = fragment.getBaseActivity().loadSetting(cacheFileName);
			fragment.swipeRefreshLayout.setRefreshing(false);
			fragment.listView.setFooterVisible(true);
			// When the cached text under lizhidianyingFragment is non-empty, the old list stays
			// visible; only an empty or missing cache shows emptyNetLayout.
			if(StringUtils.isEmpty(oldData)){
				fragment.swipeRefreshLayout.setVisibility(View.GONE);
				fragment.emptyNetLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
