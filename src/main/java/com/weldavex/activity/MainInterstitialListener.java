/*
 * Logs a failed interstitial load with its error code and shows a received ad at once.
 */
package com.weldavex.activity;

import android.util.Log;

import com.qq.e.ads.interstitial.AbstractInterstitialADListener;

class MainInterstitialListener extends AbstractInterstitialADListener {
	final MainActivity activity;

	MainInterstitialListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNoAD(int arg0) {
		Log.i("AD_DEMO", "LoadInterstitialAd Fail:" + arg0);
	}

	@Override
	public void onADReceive() {
		// The activity's interstitialAd field must already be set when this fires.
		activity.interstitialAd.show();
	}
}
