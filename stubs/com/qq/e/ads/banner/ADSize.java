// Stand-in for the GDT ad SDK (no registry serves it); it serves no ads.
package com.qq.e.ads.banner;

/** Banner sizes; the app asks only for BANNER. */
public enum ADSize {
	BANNER
}
