/*
 * Runnable that holds a url and a loadMore flag and, when run, passes them with its fragment to
 * LizhigequFragment_.callSuperUpdateCache.
 */
package com.weldavex.fragment.channel;

class GequLoadTask implements Runnable { final LizhigequFragment_ fragment;
private final String url;
private final boolean loadMore;
	GequLoadTask(LizhigequFragment_ fragment, String url,
 boolean loadMore) {
this.fragment=fragment;
this.url=url;
this.loadMore=loadMore;
}
	@Override public void run() { LizhigequFragment_.callSuperUpdateCache(fragment, url,
 loadMore); }
}
