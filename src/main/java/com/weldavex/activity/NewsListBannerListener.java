/*
 * Banner ad callback for the news list screen; it only logs under the AD_DEMO tag, including the
 * error code when no ad arrives.
 */
package com.weldavex.activity;

import android.util.Log;

import com.qq.e.ads.banner.AbstractBannerADListener;

class NewsListBannerListener extends AbstractBannerADListener {

    final NewsListActivity activity;

    NewsListBannerListener(NewsListActivity parm) {
        activity = parm;
    }

    @Override
    public void onNoAD(int errorCode) {
        Log.i("AD_DEMO", "BannerNoAD，eCode=" + errorCode);
    }

    @Override
    public void onADReceiv() {
        Log.i("AD_DEMO", "ONBannerReceive");
    }

}
