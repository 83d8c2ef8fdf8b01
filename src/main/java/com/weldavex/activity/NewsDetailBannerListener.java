/*
 * Banner ad callbacks for NewsDetailActivity that only log, under the AD_DEMO tag, the no-ad error
 * code or that an ad arrived.
 */
package com.weldavex.activity;

import android.util.Log;

import com.qq.e.ads.banner.AbstractBannerADListener;

class NewsDetailBannerListener extends AbstractBannerADListener {
	final NewsDetailActivity activity;

	NewsDetailBannerListener(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNoAD(int arg0) {
		Log.i("AD_DEMO", "BannerNoAD，eCode=" + arg0);
	}

	@Override
	public void onADReceiv() {
		Log.i("AD_DEMO", "ONBannerReceive");
	}

}
