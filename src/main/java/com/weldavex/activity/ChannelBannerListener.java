/*
 * Banner ad callback for the channel screen; it only logs under the AD_DEMO tag, including the
 * error code when no ad arrives.
 */
package com.weldavex.activity;

import android.util.Log;

import com.qq.e.ads.banner.AbstractBannerADListener;

class ChannelBannerListener extends AbstractBannerADListener {

	final ChannelActivity activity;

	ChannelBannerListener(ChannelActivity parm) {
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
