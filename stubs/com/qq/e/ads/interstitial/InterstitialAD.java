// Stand-in for the GDT ad SDK (no registry serves it); it serves no ads.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial that never has an ad: loadAD reports "no ad" to its listener on the main
 * thread, and show() has nothing to show.
 */
public class InterstitialAD {

	/** The error code given with "no ad". */
	public static final int ERROR_NO_AD = 1;

	private AbstractInterstitialADListener listener;

	public InterstitialAD(Activity activity, String appId, String posId) {
	}

	public void setADListener(AbstractInterstitialADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onNoAD(ERROR_NO_AD);
				}
			}
		});
	}

	public void show() {
	}
}
