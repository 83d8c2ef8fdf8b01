package com.weldavex.activity;

import android.util.Log;

import com.qq.e.ads.banner.AbstractBannerADListener;

/**
 * Banner callbacks for the collect list. Both only log, so a missing banner leaves the screen
 * unchanged.
 */
class CollectBannerListener extends AbstractBannerADListener {
	final CollectListActivity activity;

	CollectBannerListener(CollectListActivity activity) {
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
