package com.weldavex.fragment.channel;

/**
 * Captures loadMore so that the superclass showList later runs with this value.
 */
class GequPageTask implements Runnable { final LizhigequFragment_ fragment;
private final boolean loadMore;
	GequPageTask(LizhigequFragment_ fragment, boolean loadMore) {
this.fragment=fragment;
this.loadMore=loadMore;
}
	@Override public void run() { LizhigequFragment_.callSuperShowList(fragment, loadMore); }
}
