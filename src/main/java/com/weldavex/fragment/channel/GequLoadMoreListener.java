/*
 * Click handler for the list's load-more footer. It puts the footer into loading state, then
 * requests the next page through LizhigequFragment.callRequestPage. If there is no network, or no
 * page is left, it instead posts a task after 2000 ms that shows a toast and ends loading.
 */
package com.weldavex.fragment.channel;

import android.os.Handler;
import android.view.View;

import org.apache.http.NameValuePair;

/**
 * 说明：加载更多
 */
class GequLoadMoreListener implements View.OnClickListener {
	final LizhigequFragment fragment;
	GequLoadMoreListener(LizhigequFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (!fragment.listView.isLoadingMore())
			fragment.listView.startLoadingMore();
		//判断是否有网络
		if (fragment.getBaseActivity().isNetworkConnected()){
			//网络正常
			if(fragment.totalPages < 2){
				//当前类别页数小于2表示加载完了
				new Handler().postDelayed(new GequNoMoreFooterTask(this), 2000);
			}else{
				if(fragment.totalPages-fragment.page < 1){
					new Handler().postDelayed(new GequNoMoreFooterDelayTask(this), 2000);
				}else{
					// Pages are fetched counting down. With totalPages 3 and page 1, the indexes
					// requested are 2 and 1. Then page reaches 3, and the check above ends
					// loading.
					LizhigequFragment.callRequestPage(fragment,
							fragment.getLizhiUrl(fragment.channelName,fragment.totalPages - fragment.page),
							true,fragment.bypassCache, new NameValuePair[0]
					);
					fragment.firstPage = fragment.page;
					fragment.page++;
				}
			}
		}else{
			new Handler().postDelayed(new GequNetworkErrorTask(this), 2000);
		}
	}
}
