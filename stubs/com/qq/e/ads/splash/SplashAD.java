// Stand-in for the GDT ad SDK (no registry serves it); it serves no ads.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * A splash that shows nothing: right after it is made it reports "presented" and then
 * "dismissed" on the main thread, so the app goes on at once as after a splash ad.
 */
public class SplashAD {

	public SplashAD(Activity activity, ViewGroup container, String appId, String posId,
			final SplashADListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onADPresent();
				listener.onADDismissed();
			}
		});
	}
}
