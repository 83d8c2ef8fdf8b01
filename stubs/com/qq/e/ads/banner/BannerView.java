// Stand-in for the GDT ad SDK (no registry serves it); it serves no ads.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * An empty banner view: loadAD reports "no ad" to its listener on the main thread, and the view
 * stays empty.
 */
public class BannerView extends FrameLayout {

	/** The error code given with "no ad". */
	public static final int ERROR_NO_AD = 1;

	private final ADSize size;
	private AbstractBannerADListener listener;
	private int refreshSeconds;

	public BannerView(Activity activity, ADSize size, String appId, String posId) {
		super(activity);
		this.size = size;
	}

	public void setRefresh(int seconds) {
		refreshSeconds = seconds;
	}

	public void setADListener(AbstractBannerADListener listener) {
		this.listener = listener;
	}

	/** Ends the banner: a "no ad" report still pending is no longer given. */
	public void destroy() {
		listener = null;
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
}
