package com.weldavex.fragment.channel;

/**
 * Captures loadMore so that the superclass applyPageResults later runs with this value.
 */
class ChuangyePageTask implements Runnable { final LizhichuangyeFragment_ fragment;
private final boolean loadMore;
	ChuangyePageTask(LizhichuangyeFragment_ fragment, boolean loadMore) {
this.fragment=fragment;
this.loadMore=loadMore;
}
	@Override public void run() { LizhichuangyeFragment_.callSuperApplyPageResults(fragment, loadMore); }
}
