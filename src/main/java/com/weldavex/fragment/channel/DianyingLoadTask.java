/*
 * Runnable that holds a url and a loadMore flag and, when run, passes them with its fragment to
 * LizhidianyingFragment_.callSuperUpdateCache.
 */
package com.weldavex.fragment.channel;

class DianyingLoadTask implements Runnable { final LizhidianyingFragment_ fragment;
private final String url;
private final boolean loadMore;
	DianyingLoadTask(LizhidianyingFragment_ fragment, String url,
 boolean loadMore) {
this.fragment=fragment;
this.url=url;
this.loadMore=loadMore;
}
	@Override public void run() { LizhidianyingFragment_.callSuperUpdateCache(fragment, url,
 loadMore); }
}
