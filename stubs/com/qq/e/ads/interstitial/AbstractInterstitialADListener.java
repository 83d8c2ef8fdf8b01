// Stand-in for the GDT ad SDK (no registry serves it); it serves no ads.
package com.qq.e.ads.interstitial;

/** What an interstitial reports: no ad (with an error code) or an ad received. */
public abstract class AbstractInterstitialADListener {

	public abstract void onNoAD(int errorCode);

	public abstract void onADReceive();
}
