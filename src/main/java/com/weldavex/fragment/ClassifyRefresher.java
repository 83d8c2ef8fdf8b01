/*
 * Pull-to-refresh action for the classify list: when online it reloads from day offset zero,
 * otherwise it falls back to the cached copy or the no-network screen.
 */
package com.weldavex.fragment;

import android.view.View;

import com.weldavex.R;
import com.weldavex.utils.DateUtils;
import com.weldavex.utils.StringUtils;

class ClassifyRefresher
    implements Runnable
{
    final ClassifyFragment fragment;

    ClassifyRefresher(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getBaseActivity().isNetworkConnected()) {
            // Resets paging state before the load, so the request uses offset 0 rather than the
            // last page reached.
            fragment.dayOffset = 0;// 开始加载
            fragment.initialLoad = true;
            fragment.randomMode=false;
            fragment.loadOrCache(fragment.getDayUrl(DateUtils.formatDay(fragment.dayOffset,"yyyyMMdd")),false);
            fragment.listView.setPullLoadEnable(false);
        } else{
            fragment.getBaseActivity().showToast(fragment.getString(R.string.not_network));
            String cachedJson = fragment.getBaseActivity().loadSetting("ClassfiyFragment");
            // The spinner stops in both offline cases; only an empty cache hides the list, so a
            // cached list stays on screen.
            fragment.swipeContainer.setRefreshing(false);
            if(StringUtils.isEmpty(cachedJson)) {
                fragment.swipeContainer.setVisibility(View.GONE);
                fragment.noNetLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
