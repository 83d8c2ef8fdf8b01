/*
 * Runnable that holds a url and a loadMore flag and, when run, passes them with its fragment to
 * LizhichuangyeFragment_.callSuperLoadPage.
 */
package com.weldavex.fragment.channel;

class ChuangyeLoadTask implements Runnable { final LizhichuangyeFragment_ fragment;
private final String url;
private final boolean loadMore;
	ChuangyeLoadTask(LizhichuangyeFragment_ fragment, String url,
 boolean loadMore) {
this.fragment=fragment;
this.url=url;
this.loadMore=loadMore;
}
	@Override public void run() { LizhichuangyeFragment_.callSuperLoadPage(fragment, url,
 loadMore); }
}
