// Stand-in for the GDT ad SDK (no registry serves it); it serves no ads.
package com.qq.e.ads.banner;

/** What a banner reports: no ad (with an error code) or an ad received. */
public abstract class AbstractBannerADListener {

	public abstract void onNoAD(int errorCode);

	public abstract void onADReceiv();
}
