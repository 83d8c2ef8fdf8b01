/*
 * Click handler for the list's load-more footer. It puts the footer into loading state, then
 * requests the next page. If there is no network, or no page is left, it instead posts a task
 * after 2000 ms that shows a toast and ends loading.
 */
package com.weldavex.fragment.channel;

import android.os.Handler;
import android.view.View;

import org.apache.http.NameValuePair;

/**
 * 说明：加载更多
 */
class ChuangyeLoadMoreListener implements View.OnClickListener {
	final LizhichuangyeFragment fragment;
	ChuangyeLoadMoreListener(LizhichuangyeFragment fragment) {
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
				new Handler().postDelayed(new  ChuangyeNoMoreFooterTask(this), 2000);
			}else{
				if(fragment.totalPages-fragment.page < 1){
					new Handler().postDelayed(new  ChuangyeNoMoreFooterDelayTask(this), 2000);
				}else{
					// Pages are fetched counting down. With totalPages 5 and page 1, the indexes
					// requested are 4, 3, 2 and 1. Then page reaches 5, and the check above ends
					// loading.
					fragment.loadOrFallback(
							fragment.getLizhiUrl(fragment.channelKey,fragment.totalPages - fragment.page),
							true,fragment.webMode, new NameValuePair[0]
					);
					fragment.defaultPage = fragment.page;
					fragment.page++;
				}
			}
		}else{
			new Handler().postDelayed(new  ChuangyeNetworkErrorTask(this), 2000);
		}
	}
}
