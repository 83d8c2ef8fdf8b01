// Stand-in for the GDT ad SDK (no registry serves it); it serves no ads.
package com.qq.e.ads.splash;

/** What a splash ad reports while it runs. */
public interface SplashADListener {

	void onADDismissed();

	void onNoAD(int errorCode);

	void onADPresent();

	void onADClicked();

	void onADTick(long millisUntilFinished);
}
