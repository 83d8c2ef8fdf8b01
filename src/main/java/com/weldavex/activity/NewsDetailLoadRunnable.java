package com.weldavex.activity;

import android.view.View;

import com.weldavex.R;
import com.weldavex.database.NewsDao;
import com.weldavex.utils.StringUtils;

/**
 * Picks the content source. If isNetworkConnected() is true it loads from the network. Otherwise it uses
 * the saved copy of a collected item, and failing that it shows the no-network view.
 */
class NewsDetailLoadRunnable implements Runnable{
    final NewsDetailActivity activity;

    NewsDetailLoadRunnable(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isNetworkConnected()) {
            // The loading flag is set before loadContent starts.
            activity.loading = true;
            activity.loadContent(activity.newsModel.getSource(), activity.mWeb);
        } else if (activity.newsModel.isRead()) {
            // Reads the stored copy by URL. Empty content counts as nothing saved and falls back
            // to the no-network view.
            String content = NewsDao.getInstance(activity).
                    getNews(activity.newsModel.getSource()).getContent();
            if (!StringUtils.isEmpty(content)) {
                activity.onContentLoaded(content, false);
            } else {
                activity.showToast(activity.getString(R.string.collect_not_content));
                activity.refreshLayout.setRefreshing(false);
                activity.noNetLayout.setVisibility(View.VISIBLE);
                activity.refreshLayout.setVisibility(View.GONE);
            }
        } else {
            activity.showToast(activity.getString(R.string.not_network));
            // 没有网络
            activity.refreshLayout.setRefreshing(false);
            activity.noNetLayout.setVisibility(View.VISIBLE);
            activity.refreshLayout.setVisibility(View.GONE);
        }
    }
}
